/*
 * Returns the comfort temperature label resource for the Plus build, and the party room label
 * otherwise.
 */
package com.zenbetor.vitotrol.utils;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.plus.app.R;

public class TemperatureLabels {

    public static int getLabelResId() {
        if (BuildFlags.isVitotrolPlus()) {
            return R.string.Set_comfort_temperature;
        } else {
            return R.string.Set_party_room_temperature;
        }
    }
}
