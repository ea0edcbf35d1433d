/*
 * Click listener that passes every click, with the clicked view, to onFlipHeatingClick of the
 * VitodensEnergyCockpit given to create; the constructor is private, so create is the only way to
 * build one.
 */
package com.zenbetor.vitotrol.activity.home.pages.vitodens;

import android.view.View;

final class EnergyCockpitClickListener implements View.OnClickListener {
    private final VitodensEnergyCockpit cockpit;

    private EnergyCockpitClickListener(VitodensEnergyCockpit cockpit) {
        this.cockpit = cockpit;
    }

    public static View.OnClickListener create(VitodensEnergyCockpit cockpit) {
        return new EnergyCockpitClickListener(cockpit);
    }

    @Override
    public void onClick(View v) {
        cockpit.onFlipHeatingClick(v);
    }
}
