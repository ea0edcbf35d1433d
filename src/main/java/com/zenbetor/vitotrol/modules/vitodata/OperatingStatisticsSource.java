package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.ValueRecord;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.modules.reading.BaseReading;

public class OperatingStatisticsSource extends BaseReading{
	private DataRepository dbStorage;
	public OperatingStatisticsSource(DataRepository dbStorage) {
		super();
		this.dbStorage = dbStorage;
	}

	@Override
	public void refresh() {
		// A missing datapoint or value leaves the previous config, min or max unchanged instead of
		// clearing it.
		ValueRecord val = null;
		DatapointRecord point = dbStorage.getDatapoint("info_betriebsstunden_r");
		if (point != null) {
			val = dbStorage.getDatapointValue(point);
		}
		if (val!=null) {
			// The hours value is wrapped with a 0 to 0 range; the start count is stored as an int
			// in max.
			this.config = new RangedValue(val.getFloatValue(), 0.0F, 0.0F);
		} 
		val = null;
		point = dbStorage.getDatapoint("info_anzahl_starts_r");
		if (point != null) {
			val = dbStorage.getDatapointValue(point);
		}
		if (val!=null) {
			this.max = val.getIntValue();
		}
		// The hours to service, which the working-hours list reads as primary, are an int in min.
		val = null;
		point = dbStorage.getDatapoint("info_stunden_bis_wartung_r");
		if (point != null) {
			val = dbStorage.getDatapointValue(point);
		}
		if (val!=null) {
			this.min = val.getIntValue();
		}
	}

	

}
