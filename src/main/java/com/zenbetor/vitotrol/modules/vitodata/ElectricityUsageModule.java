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
		setStartTime(new DataSeries(Unit.UNIT_KWH));
		setBoostTime(new DataSeries(Unit.UNIT_KWH));
	}

	@Override
	public void refresh() {
		if (reset() != null) {
			reset().setReferenceDate(dbStorage.getLastUpdate());
			// %02d zero-pads the index, so index 3 reads "info_historie_eee_akt_monat_03_r". The
			// second pattern covers the previous period.
			reset().setAllSeries(buildDailySeries(reset().getReferenceDate(),
					"info_historie_eee_akt_monat_%02d_r", "info_historie_eee_vor_monat_%02d_r"));
		}
		if (getStatus() != null) {
			getStatus().setReferenceDate(dbStorage.getLastUpdate());
			getStatus().setAllSeries(buildMonthlySeries(getStatus().getReferenceDate(),
					"info_historie_eee_akt_jahr_%02d_r", "info_historie_eee_vorjahr_%02d_r"));
		}
	}
}
