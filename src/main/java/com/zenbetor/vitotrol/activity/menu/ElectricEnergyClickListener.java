/*
 * Click listener that forwards each click to openTimeProgram on the electric energy fragment given
 * to the factory.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.view.View;

final class ElectricEnergyClickListener implements View.OnClickListener {

    private final ElectricEnergyFragment fragment;

    private ElectricEnergyClickListener(final ElectricEnergyFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final ElectricEnergyFragment fragment) {
        return new ElectricEnergyClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.openTimeProgram(view);
    }
}
