package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.modules.model.ProgramSettings;

/**
 * Adds a ventilation module on top of the three inherited units.
 */
public class Vitodens300WShowcase extends Vitodens300WHo2bCvucShowcase {

    @Override
    public ProgramSettings createVentilationModule() {
        // A new schedule on every call.
        return new Vitodens300WSchedule(this);
    }

    public Vitodens300WShowcase(Context context) {
        super(context);
    }
}
