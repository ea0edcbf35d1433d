/*
 * Lists the resettable operating-hour counters, each pairing a label string resource with the
 * OperatingSettings reset call that clears it. Callers pick a constant, show its label and call
 * applyTo on the settings object to perform the matching reset.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.modules.model.OperatingSettings;
import com.zenbetor.vitotrol.plus.app.R;

public enum WorkingHoursCounter {
    WORKING_HOURS_BURNER(R.string.GenerallInfo_hours_of_operation) {
        @Override
        public void applyTo(OperatingSettings operatingHoursUnit) {
            operatingHoursUnit.resetBurnerHours();
        }
    },
    WORKING_HOURS_COMPRESSOR_1(R.string.GenerallInfo_hours_of_verdichterstunden) {
        @Override
        public void applyTo(OperatingSettings operatingHoursUnit) {
            operatingHoursUnit.resetCompressorHours();
        }
    },
    WORKING_HOURS_COMPRESSOR_2(R.string.GenerallInfo_hours_of_verdichterstunden2) {
        @Override
        public void applyTo(OperatingSettings operatingHoursUnit) {
            operatingHoursUnit.resetCompressor2Hours();
        }
    };

    /**
     * String resource id passed in by each constant, used to label that counter.
     */
    public final int labelResId;

    WorkingHoursCounter(int str) {
        labelResId = str;
    }

    /**
     * Each counter resets its own operating hours: burner, compressor 1 or compressor 2.
     */
    public abstract void applyTo(OperatingSettings operatingHoursUnit);
}
