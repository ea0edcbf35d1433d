/*
 * Keeps a kWh day series and a kWh month series, both created in the constructor. On each refresh
 * it stamps both with the repository's last update and rebuilds their values from two numbered key
 * patterns each.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.database.DataRepository;

/**
 * Reads the electricity consumption history from the stored datapoints and prepares the
 * monthly and yearly series.
 */
public class ElectricityUsageModule extends AbstractSeriesBuilder {
	public ElectricityUsageModule(DataRepository dbStorage) {
		super(dbStorage);
		initUnits();
	}

	private void initUnits() {
		setDaySeries(new DataSeries(Unit.UNIT_KWH));
		setMonthSeries(new DataSeries(Unit.UNIT_KWH));
	}

	@Override
	public void refresh() {
		if (getDaySeries() != null) {
			getDaySeries().setReferenceDate(dbStorage.getLastUpdate());
			// The reference date is set first because the build reads it back from the series;
			// %02d gives two-digit keys such as info_historie_eee_akt_monat_01_r.
			getDaySeries().setAllSeries(buildDailySeries(getDaySeries().getReferenceDate(),
					"info_historie_eee_akt_monat_%02d_r", "info_historie_eee_vor_monat_%02d_r"));
		}
		if (getMonthSeries() != null) {
			getMonthSeries().setReferenceDate(dbStorage.getLastUpdate());
			getMonthSeries().setAllSeries(buildMonthlySeries(getMonthSeries().getReferenceDate(),
					"info_historie_eee_akt_jahr_%02d_r", "info_historie_eee_vorjahr_%02d_r"));
		}
	}
}
