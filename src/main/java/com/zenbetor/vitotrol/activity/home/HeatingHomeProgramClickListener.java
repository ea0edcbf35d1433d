/*
 * Bridges View.OnClickListener to VitotrolHeatingHomeFragment. The private constructor leaves
 * create as the only entry point.
 */
package com.zenbetor.vitotrol.activity.home;

import android.view.View;

/**
 * Forwards every click on the bound view to the fragment through onHeatingProgramClick.
 */
final class HeatingHomeProgramClickListener implements View.OnClickListener {

    private final VitotrolHeatingHomeFragment fragment;

    private HeatingHomeProgramClickListener(VitotrolHeatingHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(VitotrolHeatingHomeFragment fragment) {
        return new HeatingHomeProgramClickListener(fragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The clicked view reaches onHeatingProgramClick unchanged. The listener holds nothing but
        // the fragment.
        fragment.onHeatingProgramClick(view);
    }
}
