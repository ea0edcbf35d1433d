/*
 * Classifies the current operating status from the minimum-value text of a status datapoint, and
 * each result carries a string resource for display. Every comparison is a whole-string,
 * case-insensitive match, so several texts can share one status while longer texts that contain a
 * shorter one stay separate; any text not listed yields STATUS_UNKNOWN.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.plus.app.R;

public enum OperatingStatus {
    STATUS_DISABLED(R.string.Standby_mode),
    STATUS_NORMAL_MODE(R.string.BA_Normalbetrieb),
    STATUS_REDUCED_MODE(R.string.BA_Reduzierter_Betrieb),
    STATUS_CONSTANTLY_NORMAL(R.string.BA_DauerndNormalbetrieb),
    STATUS_STANDBY(R.string.Standby),
    STATUS_NORMAL(R.string.Global_normal),
    STATUS_REDUCED(R.string.Reduced),
    STATUS_FIXED_VALUE(R.string.Fixed_value),
    STATUS_ECOTRONIC_FROST_PROTECTION(R.string.Frost_protection),
    STATUS_ECOTRONIC_HOLIDAY_PROGRAM(R.string.Holiday_program),
    STATUS_ECOTRONIC_TRANSFER_HEAT(R.string.Operation_mode_transfer_heat),
    STATUS_ECOTRONIC_SUMMER_ECO_FUNCTION(R.string.Operation_mode_summer_eco_function_active),
    STATUS_ECOTRONIC_BOILER_PRIORITY(R.string.Operation_mode_boiler_priority_active),
    STATUS_ECOTRONIC_SCREED_PROGRAM(R.string.Operation_mode_screed_program),
    STATUS_ECOTRONIC_MIXER_ECONOMY_FUNCTION(R.string.Operation_mode_mixer_economy_function),
    STATUS_UNKNOWN(R.string.OperatingProgram_unknown);

    OperatingStatus(int descr) {
        this.textRes = descr;
    }

    /**
     * This -1 initializer runs before the constructor body despite its position, so every constant
     * ends up holding its constructor argument.
     */
    private int textRes = -1;

    public int getTextRes() {
        return textRes;
    }

    /**
     * programType is only checked for null and otherwise unused, so both records must be present
     * or the result is STATUS_UNKNOWN.
     */
    public static OperatingStatus fromDataPoints(DatapointRecord programType, DatapointRecord status) {
        OperatingStatus ret = STATUS_UNKNOWN;
        if (programType != null && status != null) {
            final String stateStr = status.getMinimumValueText();
            // Because whole strings are compared, the order of the branches does not change the
            // outcome; for example "Reduzierter Betrieb" gives STATUS_REDUCED_MODE, never
            // STATUS_REDUCED.
            if (stateStr.equalsIgnoreCase("Abschaltbetrieb")) {
                ret = STATUS_DISABLED;
            } else if (stateStr.equalsIgnoreCase("Standby")) {
                ret = STATUS_STANDBY;
            } else if (stateStr.equalsIgnoreCase("Reduzierter Betrieb")) {
                ret = STATUS_REDUCED_MODE;
            } else if (stateStr.equalsIgnoreCase("Reduziert") ||
                    stateStr.equalsIgnoreCase("Heizbetrieb Reduziert")) {
                ret = STATUS_REDUCED;
            } else if (stateStr.equalsIgnoreCase("Normalbetrieb") ||
                    stateStr.equalsIgnoreCase("Normaler Betrieb")) {
                ret = STATUS_NORMAL_MODE;
            } else if (stateStr.equalsIgnoreCase("Normal") ||
                    stateStr.equalsIgnoreCase("Heizbetrieb Komfort") ||
                    stateStr.equalsIgnoreCase("Partyfunktion aktiv")) {
                // Three texts, including "Heizbetrieb Komfort" and "Partyfunktion aktiv", collapse
                // to STATUS_NORMAL.
                ret = STATUS_NORMAL;
            } else if (stateStr.equalsIgnoreCase("Festwert") ) {
                ret = STATUS_FIXED_VALUE;
            } else if (stateStr.equalsIgnoreCase("Dauernd Normalbetrieb")) {
                // Matched by its full text, so "Dauernd Normalbetrieb" is not caught by the
                // earlier "Normalbetrieb" branch.
                ret = STATUS_CONSTANTLY_NORMAL;
            } else if (stateStr.equalsIgnoreCase("Frostschutz aktiv")) {
                ret = STATUS_ECOTRONIC_FROST_PROTECTION;
            } else if (stateStr.equalsIgnoreCase("Ferienprogramm")) {
                ret = STATUS_ECOTRONIC_HOLIDAY_PROGRAM;
            } else if (stateStr.equalsIgnoreCase("Sommersparfunktion aktiv")) {
                ret = STATUS_ECOTRONIC_SUMMER_ECO_FUNCTION;
            } else if (stateStr.equalsIgnoreCase("Estrichfunktion")) {
                ret = STATUS_ECOTRONIC_SCREED_PROGRAM;
            } else if (stateStr.equalsIgnoreCase("Boilervorrang aktiv")) {
                ret = STATUS_ECOTRONIC_BOILER_PRIORITY;
            } else if (stateStr.equalsIgnoreCase("W\u00e4rme abf\u00fchren")) {
                // The umlauts are written as Unicode escapes, so the comparison does not depend on
                // the encoding of the source file.
                ret = STATUS_ECOTRONIC_TRANSFER_HEAT;
            } else if (stateStr.equalsIgnoreCase("Mischersparfunktion")) {
                ret = STATUS_ECOTRONIC_MIXER_ECONOMY_FUNCTION;
            } else {
                // Text that is not listed, including text with different spacing or spelling,
                // falls through to here.
                ret = STATUS_UNKNOWN;
            }
        }
        return ret;
    }
}
