/*
 * Settings base whose apply hooks for the two schedule parameters, the minimum and maximum values
 * and the enabled flag all do nothing, so values passed to them are dropped; subclasses supply the
 * remaining behaviour.
 */
package com.zenbetor.vitotrol.controller.showcase;

import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;
import com.zenbetor.vitotrol.modules.model.SettingsBase;

public abstract class ShowcaseDataListener extends SettingsBase {
    @Override protected void applySecondaryParameter(TimeProgramSchedule program) {}

    @Override protected void applyMaxValue(SensorValue value) {}

    @Override protected void applyPrimaryParameter(TimeProgramSchedule program) {}

    @Override protected void applyMinValue(SensorValue value) {}

    @Override protected void applyEnabled(Boolean value) {}
}
