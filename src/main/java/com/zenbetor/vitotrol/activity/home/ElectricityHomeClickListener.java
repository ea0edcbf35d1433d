/*
 * Holds the one fragment it reports to. create returns it only as a plain View.OnClickListener,
 * because the constructor is private.
 */
package com.zenbetor.vitotrol.activity.home;

import android.view.View;

/**
 * Forwards every click on the bound view to the fragment through onHeatingButtonClick.
 */
final class ElectricityHomeClickListener implements View.OnClickListener {

    /**
     * Kept for the listener's lifetime, so the fragment stays reachable while any view holds this
     * listener.
     */
    private final VitotrolElectricityHomeFragment fragment;


    private ElectricityHomeClickListener(VitotrolElectricityHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(VitotrolElectricityHomeFragment fragment) {
        return new ElectricityHomeClickListener(fragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        fragment.onHeatingButtonClick(view);
    }
}
