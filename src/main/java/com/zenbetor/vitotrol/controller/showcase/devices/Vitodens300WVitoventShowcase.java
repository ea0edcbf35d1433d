/*
 * Showcase device that reports ventilation and hot water storage, built on a Vitodens300WShowcase
 * base whose createVentilationModule supplies the ventilation data.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

public class Vitodens300WVitoventShowcase extends Vitodens300W {

    @Override
    public String getName() {
        return "Vitodens 300-W + Vitovent";
    }

    @Override
    public boolean hasVentilation() {
        return true;
    }

    @Override
    public boolean hasHotWaterStorage() {
        return true;
    }

    public Vitodens300WVitoventShowcase(Context context, int coolingControl) {
        super(context, new Vitodens300WShowcase(context), coolingControl);
    }
}
