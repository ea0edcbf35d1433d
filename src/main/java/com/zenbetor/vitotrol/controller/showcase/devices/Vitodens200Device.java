/*
 * Vitodens300W variant named by the static modelName; the two-argument constructor supplies a new
 * Vitodens200Simulation as its ShowcaseCatalog, the three-argument one accepts any catalog.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.controller.showcase.ShowcaseCatalog;

public class Vitodens200Device extends Vitodens300W {

    /**
     * Public and not final, so reassigning it changes what getName() returns for every instance.
     */
    public static String modelName = "Vitodens 200";
    
    public Vitodens200Device(Context context, int accessGroups) {
        this(context, new Vitodens200Simulation(context), accessGroups);
    }
    
    public Vitodens200Device(Context context, ShowcaseCatalog catalog, int accessGroups) {
        super(context, catalog, accessGroups);
    }
    
    @Override
    public String getName() {
        return modelName;
    }
    
}
