/*
 * Builds the electricity consumption series in kWh for day, week, month and year from datapoints
 * in the shared repository. refresh looks up the four datapoints, and buildUsage turns each one
 * into a DataSeries stamped with the repository's last update time.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.controller.data.ValueArray;
import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.database.DataRepository;

public class ElectricityConsumptionModule extends AbstractSeriesBuilder {

    public ElectricityConsumptionModule(DataRepository storage) {
        super(storage);
    }

    @Override
    public void refresh() {
        DatapointRecord today = readValue("info_stromverbrauch_tag_r");
        DatapointRecord last7d = readValue("info_stromverbrauch_woche_r");
        DatapointRecord currentMonth = readValue("info_stromverbrauch_monat_r");
        DatapointRecord currentYear = readValue("info_stromverbrauch_Jahr_r");
        // If at least one period exists, all four setters run and the missing periods get null. If
        // none exists, the previously set series are left untouched.
        if (today != null || last7d != null || currentMonth != null || currentYear != null) {
            this.setDaySeries(buildUsage(today));
            this.setWeekSeries(buildUsage(last7d));
            this.setMonthSeries(buildUsage(currentMonth));
            this.setYearSeries(buildUsage(currentYear));
        }
    }

    /**
     * A null record gives a null series. Otherwise the values come from the record's range, read
     * through ValueArray.fromDataPointWithRange with the arguments 4 and 1000.
     */
    private DataSeries buildUsage(DatapointRecord record) {
        DataSeries result = null;
        if (record != null) {
            result = new DataSeries(Unit.UNIT_KWH);
            result.setReferenceDate(this.dbStorage.getLastUpdate());
            result.setSeries(ValueArray.fromDataPointWithRange(record, this.dbStorage, 4, 1000).getValues());
        }
        return result;
    }

    private DatapointRecord readValue(String key) {
        return this.dbStorage.getDatapoint(key);
    }
}
