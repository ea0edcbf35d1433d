/*
 * Adapts a click on a view into a call on VitotrolHeatingHomeFragment. Instances come only from
 * create, because the constructor is private.
 */
package com.zenbetor.vitotrol.activity.home;

import android.view.View;

/**
 * Forwards every click on the bound view to the fragment through onElectricityClick with the view.
 */
final class HeatingHomeElectricityClickListener implements View.OnClickListener {

    /**
     * Held strongly, so the fragment stays reachable while any view still holds this listener.
     */
    private final VitotrolHeatingHomeFragment fragment;

    private HeatingHomeElectricityClickListener(VitotrolHeatingHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(VitotrolHeatingHomeFragment fragment) {
        return new HeatingHomeElectricityClickListener(fragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        fragment.onElectricityClick(view);
    }
}
