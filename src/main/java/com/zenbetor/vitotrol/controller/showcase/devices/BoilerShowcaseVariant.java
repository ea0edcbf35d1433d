package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

public class BoilerShowcaseVariant extends Vitodens300W {
    public BoilerShowcaseVariant(Context context, int serialNumber) {
        // Backed by Vitoligno300CShowcase, not BoilerShowcase, under the given serial number.
        super(context, new Vitoligno300CShowcase(context), serialNumber);
    }
}
