package com.zenbetor.vitotrol.activity.home;

import android.view.View;

/**
 * Forwards every click on the bound view to the fragment through onPartyClick.
 */
final class HeatingHomeThirdClickListener implements View.OnClickListener {

    private final VitotrolHeatingHomeFragment fragment;

    private HeatingHomeThirdClickListener(VitotrolHeatingHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(VitotrolHeatingHomeFragment fragment) {
        return new HeatingHomeThirdClickListener(fragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        fragment.onPartyClick(view);
    }
}
