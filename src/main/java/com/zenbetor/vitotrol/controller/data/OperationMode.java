/*
 * Lists the device operation modes, each with a display text resource and a flag saying whether a
 * user may pick it. fromDataPoint maps a datapoint's minimum-value text to a mode, and the
 * selectable helpers filter modes and sort them back into declaration order.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.plus.app.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public enum OperationMode {
    // Orders is important !!!
    AUTO_ENERGY_MANAGER_ON(R.string.operation_mode_energy_manager_on, true),
    PROGRAMMED_MODE_ON_ENERGY_MANAGER_OFF(R.string.operation_mode_energy_manager_off, true),
    PROGRAMMED_MODE_OFF_ENERGY_MANAGER_OFF(R.string.operation_mode_electric_production_off, true),
    SERVICE_MODE(R.string.operation_mode_service_mode, true),
    CHIMNEY_SWEEPER_MODE(R.string.operation_mode_csm, false),
    AUTO_PARTY(R.string.operation_mode_auto_comfort, false),
    AUTO_HOLIDAY_FCU_ON(R.string.operation_mode_auto_holiday_fcuon, false),
    AUTO_HOLIDAY_FCU_OFF(R.string.operation_mode_auto_holiday_fcuoff, false),
    UNKNOWN_MODE(R.string.OperatingProgram_unknown, false);

    private int textRes;
    private boolean selectable;

    OperationMode(int textRes, boolean selectable) {
        this.textRes = textRes;
        this.selectable = selectable;
    }

    public int getTextRes() {
        return textRes;
    }

    /**
     * Yields the four flagged modes in this order: AUTO_ENERGY_MANAGER_ON,
     * PROGRAMMED_MODE_ON_ENERGY_MANAGER_OFF, PROGRAMMED_MODE_OFF_ENERGY_MANAGER_OFF, SERVICE_MODE.
     */
    public static List<OperationMode> getSelectableModes() {
        return filterSelectable(Arrays.asList(OperationMode.values()));
    }

    public static List<OperationMode> filterSelectable(List<OperationMode> source) {
        // Builds a new list and leaves source untouched; any duplicates in source are kept.
        List<OperationMode> list = new LinkedList<OperationMode>();
        for (OperationMode mode : source)
            if (mode.selectable)
                list.add(mode);
        // Enum natural order is ordinal order, so the result follows the constant declarations
        // whatever the order of source; for example [SERVICE_MODE, AUTO_ENERGY_MANAGER_ON] becomes
        // [AUTO_ENERGY_MANAGER_ON, SERVICE_MODE].
        Collections.sort(list);
        return list;
    }

    public static OperationMode fromDataPoint(DatapointRecord mode) {
        OperationMode result = UNKNOWN_MODE;
        // Matching is whole-string and case-insensitive; a null record, or text outside the eight
        // listed, keeps UNKNOWN_MODE.
        if (mode != null) {
            final String modeText = mode.getMinimumValueText();
            if (modeText.equalsIgnoreCase("Servicemode")) {
                result = SERVICE_MODE;
            } else if (modeText.equalsIgnoreCase("Energiemanager Ein")) {
                result = AUTO_ENERGY_MANAGER_ON;
            } else if (modeText.equalsIgnoreCase("Energiemanager Aus")) {
                result = PROGRAMMED_MODE_ON_ENERGY_MANAGER_OFF;
            } else if (modeText.equalsIgnoreCase("Abschaltbetrieb")) {
                // The same "Abschaltbetrieb" text that OperatingStatus maps to STATUS_DISABLED
                // lands here on the selectable PROGRAMMED_MODE_OFF_ENERGY_MANAGER_OFF.
                result = PROGRAMMED_MODE_OFF_ENERGY_MANAGER_OFF;
            } else if (modeText.equalsIgnoreCase("CSM")) {
                result = CHIMNEY_SWEEPER_MODE;
            } else if (modeText.equalsIgnoreCase("Partybetrieb")) {
                result = AUTO_PARTY;
            } else if (modeText.equalsIgnoreCase("Ferienbetrieb Ein")) {
                result = AUTO_HOLIDAY_FCU_ON;
            } else if (modeText.equalsIgnoreCase("Ferienbetrieb Aus")) {
                result = AUTO_HOLIDAY_FCU_OFF;
            }
        }

        return result;
    }
}
