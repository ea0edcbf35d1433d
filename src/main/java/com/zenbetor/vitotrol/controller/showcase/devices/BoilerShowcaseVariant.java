package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

public class BoilerShowcaseVariant extends Vitodens300W {
    public BoilerShowcaseVariant(Context context, int serialNumber) {
        // Backed by BoilerShowcase2, not BoilerShowcase, under the given serial number.
        super(context, new BoilerShowcase2(context), serialNumber);
    }
}
