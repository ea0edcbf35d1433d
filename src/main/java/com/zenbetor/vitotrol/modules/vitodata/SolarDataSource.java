/*
 * Reads the solar circuit's current state from a DataRepository into inherited CurveBase fields
 * and builds its yield history. refresh reads the collector and cylinder temperatures and marks
 * each one enabled only when its sensor status is OK. It then derives flags and numbers from
 * linked datapoints and finally calls loadHistory. History comes from four day, week, month and
 * year datapoints when any of them exists; otherwise eight indexed yield datapoints fill the day
 * series alone. Each refresh builds a new channel helper instead of editing the old one.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.ValueRecord;
import com.zenbetor.vitotrol.controller.data.ErrorState;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.ValueArray;
import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.modules.model.ChannelsHelper;
import com.zenbetor.vitotrol.modules.model.CurveBase;
import com.zenbetor.vitotrol.modules.model.SolarSystemType;
import com.zenbetor.vitotrol.modules.model.TimerSettings;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.utils.LocaleUtils;

public class SolarDataSource extends CurveBase {
    /**
     * Repository used for every lookup here; it also supplies the reference date stamped on each
     * history series.
     */
    private DataRepository dataAccess;

    public SolarDataSource(DataRepository dataAccess) {
        this.dataAccess = dataAccess;
    }

    @Override
    public void refresh() {
        // When the key can't be resolved the reading is null, so its enabled update is skipped.
        startReading = RangedValue.fromKey("temp_solar_kollektor_r", dataAccess);
        if (startReading != null) {
            // refresh "enabled" state
            startReading.setEnabled(ErrorState.fromKey("info_sensorstatus_kollektor_r", dataAccess).isOk());
        }
        endReading = RangedValue.fromKey("temp_solar_speicher_r", dataAccess);
        if (endReading != null) {
            // refresh "enabled" state
            endReading.setEnabled(ErrorState.fromKey("info_status_sensor_cylinder_r", dataAccess).isOk());
        }
        DatapointRecord solarStateDatapoint = getDatapoint("zustand_solarpumpe_r");
        DatapointRecord solarState = null;
        if (solarStateDatapoint != null) {
            solarState = dataAccess.getLinkedDatapoint(solarStateDatapoint);
        }
        // True only when the linked datapoint's minimum value text is "ein" in any letter case; a
        // missing datapoint or a missing link gives false.
        locked = (solarState != null)
                ? solarState.getMinimumValueText().equalsIgnoreCase("ein")
                : false;
        DatapointRecord inverseStateDatapoint = getDatapoint("zustand_solar_nachlade_r");
        DatapointRecord inverseState = null;
        if (inverseStateDatapoint != null) {
            inverseState = dataAccess.getLinkedDatapoint(inverseStateDatapoint);
        }
        // True only when the linked datapoint's minimum value text equals "aktiv" ignoring case.
        inverted = (inverseState != null)
                ? inverseState.getMinimumValueText().equalsIgnoreCase("aktiv")
                : null;
        DatapointRecord hoursDatapoint = getDatapoint("info_solarstunden_r");
        ValueRecord hours = null;
        if (hoursDatapoint != null) {
            hours = dataAccess.getDatapointValue(hoursDatapoint);
        }
        // Taken as the datapoint's float value with no scaling, unlike the fallback history
        // further down.
        ratio = (hours != null)
                ? hours.getFloatValue()
                : null;
        DatapointRecord gainDatapoint = getDatapoint("info_solarenergie_r");
        ValueRecord gainValue = null;
        if (gainDatapoint != null) {
            gainValue = dataAccess.getDatapointValue(gainDatapoint);
        }
        gain = (gainValue != null)
                ? gainValue.getFloatValue()
                : null;
        DatapointRecord controllerStateDatapoint = getDatapoint("konf_solarregler_r");
        DatapointRecord controllerState = null;
        if (controllerStateDatapoint != null) {
            controllerState = dataAccess.getLinkedDatapoint(controllerStateDatapoint);
        }
        // When the controller configuration has no linked datapoint, fromLabel receives null.
        handle = SolarSystemType.fromLabel((controllerState != null)
                ? controllerState.getMinimumValueText()
                : null);
        // History is loaded last and uses only datapoints and the repository's last update time,
        // none of the fields set above.
        loadHistory();
    }

    private void loadHistory() {
        // A new helper on every refresh, so series from an earlier refresh never carry over.
        channels = new ChannelsHelper();
        // The indexed fallback runs only when none of the four period datapoints exist.
        if (!populateDailyYield(channels)) {
            populateYieldHistory(channels);
        }
        channels.refresh();
    }

    private void resetHistoryData(TimerSettings channels) {
        channels.setDaySeries(null);
        channels.setWeekSeries(null);
        channels.setMonthSeries(null);
        channels.setYearSeries(null);
        // any range still set here was added without updating this method
        if (ChannelsHelper.hasActiveChannel(channels)) {
            throw new Error("Please update the method after adding new historical data ranges!");
        }
    }

    private boolean populateDailyYield(TimerSettings channels) {
        // Starts with all four series null, so a period whose datapoint is missing stays null.
        resetHistoryData(channels);

        DatapointRecord dayYieldDatapoint = getDatapoint("info_solarertrag_tag_r");
        DatapointRecord weekYieldDatapoint = getDatapoint("info_solarertrag_woche_r");
        DatapointRecord monthYieldDatapoint = getDatapoint("info_solarertrag_monat_r");
        DatapointRecord yearYieldDatapoint = getDatapoint("info_solarertrag_jahr_r");

        // One existing datapoint is enough. For example, if only the week datapoint is present,
        // result is true, a week series is set, and day, month and year stay null.
        boolean result = (dayYieldDatapoint != null ||
                weekYieldDatapoint != null ||
                monthYieldDatapoint != null ||
                yearYieldDatapoint != null);
        if (result) {
            channels.setDaySeries(toEnergyValue(dayYieldDatapoint));
            channels.setWeekSeries(toEnergyValue(weekYieldDatapoint));
            channels.setMonthSeries(toEnergyValue(monthYieldDatapoint));
            channels.setYearSeries(toEnergyValue(yearYieldDatapoint));
        }

        return result;
    }

    private void populateYieldHistory(TimerSettings channels) {
        resetHistoryData(channels);

        // Eight slots, one for each index 0 to 7, kept in index order.
        float[] values = new float[8];
        boolean hasValues = false;
        // Each raw value is scaled by 0.001 after reading, so a raw 2500 becomes 2.5 in the kWh
        // series. A missing value stays 0 so the later indexes keep their positions.
        for (int idx = 0; idx < values.length; ++idx) {
            DatapointRecord datapoint = getDatapoint(String.format(LocaleUtils.englishLocale,
                    "info_solarertrag_%d_r", idx));
            ValueRecord record = dataAccess.getDatapointValue(datapoint);
            if (record != null) {
                values[idx] = record.getFloatValue();
                hasValues = true;
            } else {
                values[idx] = 0f;
            }
            // add converted values
            values[idx] *= 0.001f;
        }
        DataSeries yield = new DataSeries(Unit.UNIT_KWH);
        yield.setReferenceDate(dataAccess.getLastUpdate());
        // If no index had a value, the series is empty instead of eight zeros.
        if (hasValues) {
            yield.setSeries(values);
        } else {
            yield.setSeries(new float[0]);
        }
        // Only the day series carries this history. The other three stay null from the reset.
        channels.setDaySeries(yield);
    }

    /**
     * Returns null for a missing datapoint, which leaves that period unset. Otherwise it returns a
     * kWh series stamped with the repository's last update time, holding the values ValueArray
     * extracts with the fixed arguments 4 and 1000.
     */
    private DataSeries toEnergyValue(DatapointRecord datapoint) {
        DataSeries yield = null;
        if (datapoint != null) {
            yield = new DataSeries(Unit.UNIT_KWH);
            yield.setReferenceDate(dataAccess.getLastUpdate());
            yield.setSeries(ValueArray.fromDataPointWithRange(datapoint, dataAccess, 4,
                    1000).getValues());
        }
        return yield;
    }

    private DatapointRecord getDatapoint(String name) {
        return dataAccess.getDatapoint(name);
    }
}
