/*
 * Builds gas consumption series for day, week, month and year, each combining a heating and a
 * hot-water datapoint. refresh looks up eight datapoints, and buildUsage pairs them by period into
 * one DataSeries with two value arrays, stamped with the repository's last update time.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.controller.data.ValueArray;
import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.database.DataRepository;

public class GasConsumptionModule
extends AbstractSeriesBuilder {
    public GasConsumptionModule(DataRepository storage) {
        super(storage);
    }

    @Override
    public void refresh() {
        DatapointRecord dayHeating = this.readValue("info_gasverbrauch_heizen_tag_r");
        DatapointRecord weekHeating = this.readValue("info_gasverbrauch_heizen_woche_r");
        DatapointRecord monthHeating = this.readValue("info_gasverbrauch_heizen_monat_r");
        DatapointRecord yearHeating = this.readValue("info_gasverbrauch_heizen_jahr_r");
        DatapointRecord dayWater = this.readValue("info_gasverbrauch_ww_tag_r");
        DatapointRecord weekWater = this.readValue("info_gasverbrauch_ww_woche_r");
        DatapointRecord monthWater = this.readValue("info_gasverbrauch_ww_monat_r");
        DatapointRecord yearWater = this.readValue("info_gasverbrauch_ww_jahr_r");
        // The guard decides whether the four setters run. When it fails, the series from an
        // earlier refresh stay as they were.
        if (dayHeating != null || weekHeating != null || monthHeating != null || yearHeating != null && dayWater != null || weekWater != null || monthWater != null || yearWater != null) {
            this.setDaySeries(this.buildUsage(dayHeating, dayWater));
            this.setWeekSeries(this.buildUsage(weekHeating, weekWater));
            this.setMonthSeries(this.buildUsage(monthHeating, monthWater));
            this.setYearSeries(this.buildUsage(yearHeating, yearWater));
        }
    }

    /**
     * A period gets a series only when both its heating and its hot-water datapoints exist; if
     * either is missing, that period is set to null. In the combined array, the heating values
     * come first and the hot-water values second.
     */
    private DataSeries buildUsage(DatapointRecord heating, DatapointRecord water) {
        DataSeries result = null;
        if (heating != null && water != null) {
            result = new DataSeries(Unit.UNIT_KWH);
            result.setReferenceDate(this.dbStorage.getLastUpdate());
            result.setAllSeries(new float[][]{ValueArray.fromDataPointWithRange(heating, this.dbStorage, 4, 1).getValues(), ValueArray.fromDataPointWithRange(water, this.dbStorage, 4, 1).getValues()});
        }
        return result;
    }

    private DatapointRecord readValue(String key) {
        return this.dbStorage.getDatapoint(key);
    }
}
