/*
 * Mode base whose apply hooks ignore their input, except applyHolidayRange, which sets the
 * inherited holidayFlag from the given period and the current clock.
 */
package com.zenbetor.vitotrol.controller.showcase;

import com.zenbetor.vitotrol.controller.configuration.LocalizedConfigurationItem;
import com.zenbetor.vitotrol.controller.data.AccessMode;
import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.controller.data.OperatingProgram;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;
import com.zenbetor.vitotrol.modules.model.ModeBase;

import java.util.Calendar;
import java.util.Date;

public abstract class ShowcaseHeatingProgramHandler extends ModeBase {
    public ShowcaseHeatingProgramHandler(ValueDescriptor context,
                                         LocalizedConfigurationItem configuration) {
        super(context, configuration);
    }

    @Override protected void applyProgram(HeatingProgram program) {}

    @Override protected void applySaveMode(AccessMode mode, SensorValue status) {}

    @Override protected void applyPartyMode(AccessMode mode, SensorValue status) {}

    @Override protected void applyTargetReading(SensorValue temperature) {}

    @Override protected void applySecondaryReading(SensorValue temperature) {}

    @Override protected void applyParameter(TimeProgramSchedule result) {}

    /**
     * period must not be null. An incomplete period clears the flag. Otherwise both ends count as
     * inside: with start S and end E, a current time equal to E gives true, while one millisecond
     * after E gives false. The flag is computed only when this hook runs and is not updated as
     * time passes.
     */
    @Override protected void applyHolidayRange(DateRange period) {
        if (period.isIncomplete()) {
            holidayFlag = false;
        } else {
            // Active only while the current time lies within the period
            Date now = Calendar.getInstance().getTime();
            holidayFlag = !now.before(period.start) && !now.after(period.end);
        }
    }

    @Override protected void applyHolidayProgram(OperatingProgram result) {}
}
