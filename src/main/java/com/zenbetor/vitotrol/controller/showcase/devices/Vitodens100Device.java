/*
 * Presents a Vitodens 100 by reusing Vitodens300W, with a Vitodens300Simulation catalog by
 * default. It changes only the name and turns gas consumption on.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.controller.showcase.ShowcaseCatalog;

public class Vitodens100Device extends Vitodens300W {
    public Vitodens100Device(Context context, int modelCode) {
        // Defaults to a new Vitodens300Simulation built from the same context.
        this(context, new Vitodens300Simulation(context), modelCode);
    }

    public Vitodens100Device(Context context, ShowcaseCatalog factory, int modelCode) {
        super(context, factory, modelCode);
    }

    @Override
    public String getName() {
        return "Vitodens 100";
    }

    @Override
    public boolean hasGasConsumption() {
        return true;
    }
}
