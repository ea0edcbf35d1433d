/*
 * Wraps a VitotrolHeatingHomeFragment as a View.OnClickListener. The private constructor leaves
 * create as the only way to get one.
 */
package com.zenbetor.vitotrol.activity.home;

import android.view.View;

/**
 * Forwards every click on the bound view to the fragment through onEconomyClick with the view.
 */
final class HeatingHomeEconomyClickListener implements View.OnClickListener {

    /**
     * A strong reference, so the fragment stays reachable as long as any view holds this listener.
     */
    private final VitotrolHeatingHomeFragment fragment;

    private HeatingHomeEconomyClickListener(VitotrolHeatingHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(VitotrolHeatingHomeFragment fragment) {
        return new HeatingHomeEconomyClickListener(fragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        fragment.onEconomyClick(view);
    }
}
