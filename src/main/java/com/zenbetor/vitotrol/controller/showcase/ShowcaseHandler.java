/*
 * Timer base whose reading, schedule and holiday-range apply hooks all do nothing, so any values
 * passed to them are dropped and subclasses only supply the remaining abstract behaviour.
 */
package com.zenbetor.vitotrol.controller.showcase;

import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;
import com.zenbetor.vitotrol.modules.model.TimerBase;

public abstract class ShowcaseHandler extends TimerBase {

	@Override
	protected void applyReading(SensorValue settings) {
	}

	@Override
	protected void applyParameter(TimeProgramSchedule schedule) {
	}

	@Override
	protected void applyHolidayRange(DateRange config) {
	}
}
