/*
 * Parameter base that can stash and restore its inherited precision, scale and step, and ignores
 * schedule parameters.
 */
package com.zenbetor.vitotrol.controller.showcase;

import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;
import com.zenbetor.vitotrol.modules.model.ParameterBase;

public abstract class ShowcaseSavedSettings extends ParameterBase {
    private Integer savedPower, savedVoltage;
    private Float savedCurrent;

    @Override protected void applyParameter(TimeProgramSchedule program) {}

    /**
     * With restore false, copies precision, scale and step into the saved fields and zeroes them;
     * for example, precision 2 becomes savedPower 2 and precision 0. With restore true, copies
     * them back only if a save has happened, since savedPower stays null until then. Two false
     * calls in a row overwrite the stash with the zeros.
     */
    protected void swapSettings(boolean restore) {
        if (restore) {
            if (savedPower != null) {
                precision = savedPower;
                scale = savedCurrent;
                step = savedVoltage;
            }
        }
        else {
            savedPower = precision;
            savedCurrent = scale;
            savedVoltage = step;

            precision = 0;
            scale = 0f;
            step = 0;
        }
    }
}
