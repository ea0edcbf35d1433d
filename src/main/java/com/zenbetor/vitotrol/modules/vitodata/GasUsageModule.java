package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.database.DataRepository;

/**
 * Reads the gas consumption of the current and the previous year from the stored datapoints.
 */
// XXX hardcoded datapoint names
public class GasUsageModule extends AbstractSeriesBuilder {
	public GasUsageModule(DataRepository repository) {
		super(repository);
		initUnit();
	}

	private void initUnit() {
		setYearSeries(new DataSeries(Unit.UNIT_CUBE_METERS));
	}

	@Override
	public void refresh() {
		// readPair takes no date, so here the reference date can be set after the series.
		if (getYearSeries() != null) {
			getYearSeries().setAllSeries(
					readPair("info_gasverbrauch_aktuelles_jahr_r", "info_gasverbrauch_vorjahr_r")
					);
			getYearSeries().setReferenceDate(dbStorage.getLastUpdate());
		}
	}
}
