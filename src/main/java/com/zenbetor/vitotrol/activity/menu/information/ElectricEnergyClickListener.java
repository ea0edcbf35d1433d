/*
 * Click handler, built only through its static factory, that keeps a Context and on each click
 * hands it to ElectricEnergyItems to start the electric energy time program screen.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.content.Context;
import android.view.View;

final class ElectricEnergyClickListener implements View.OnClickListener {
    private final Context context;

    private ElectricEnergyClickListener(Context context) {
        this.context = context;
    }

    public static View.OnClickListener create(Context context) {
        return new ElectricEnergyClickListener(context);
    }

    @Override
    public void onClick(View view) {
        ElectricEnergyItems.openElectricEnergyTimeProgram(context, view);
    }
}
