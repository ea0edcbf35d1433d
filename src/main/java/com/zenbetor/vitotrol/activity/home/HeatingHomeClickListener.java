package com.zenbetor.vitotrol.activity.home;

import android.view.View;

/**
 * Forwards every click on the bound view to the fragment through onHeatingProgramClick.
 */
final class HeatingHomeClickListener implements View.OnClickListener {

    private final VitotrolHeatingHomeFragment fragment;

    private HeatingHomeClickListener(VitotrolHeatingHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(VitotrolHeatingHomeFragment fragment) {
        return new HeatingHomeClickListener(fragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        fragment.onHeatingProgramClick(view);
    }
}
