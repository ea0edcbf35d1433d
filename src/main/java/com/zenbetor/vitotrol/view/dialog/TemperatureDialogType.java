/*
 * Temperature dialog kinds, each carrying the string resource id of its title.
 */
package com.zenbetor.vitotrol.view.dialog;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.TemperatureLabels;

public enum TemperatureDialogType {
    /**
     * Evaluated once when the enum class initializes, so later changes in TemperatureLabels do not
     * update this title.
     */
    DIALOG_TEMPERATURE_PARTY(TemperatureLabels.getLabelResId()),
    DIALOG_TEMPERATURE_NORMAL(R.string.Set_room_temperature),
    DIALOG_TEMPERATURE_REDUCED(R.string.Set_reduced_temperature),
    DIALOG_TEMPERATURE_DHW(R.string.HotWater_tempTarget_title),

    /**
     * Ventilation and reduced DHW reuse the room and reduced titles.
     */
    DIALOG_TEMPERATURE_VENTILATION(R.string.Set_room_temperature),
    DIALOG_TEMPERATURE_DHW_REDUCED(R.string.Set_reduced_temperature)
    ;
    /**
     * Package-private and set only by the constructor.
     */
    int titleId;

    TemperatureDialogType(int titleId) {
        this.titleId = titleId;
    }
}
