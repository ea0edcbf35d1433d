/*
 * Turns a view click into a call on VitotrolHeatingHomeFragment. Create is the only way to build
 * one, because the constructor is private.
 */
package com.zenbetor.vitotrol.activity.home;

import android.view.View;

/**
 * Forwards every click on the bound view to the fragment through onPartyClick.
 */
final class HeatingHomePartyClickListener implements View.OnClickListener {

    private final VitotrolHeatingHomeFragment fragment;

    private HeatingHomePartyClickListener(VitotrolHeatingHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(VitotrolHeatingHomeFragment fragment) {
        return new HeatingHomePartyClickListener(fragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The clicked view is passed on as given. The listener keeps no state besides the
        // fragment.
        fragment.onPartyClick(view);
    }
}
