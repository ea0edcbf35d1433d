/*
 * Builds a kWh day series of eight values from the stored datapoints indexed 0 to 7 and stamps it
 * with the repository's last update time; each refresh replaces the whole series.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.ValueRecord;
import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.utils.LocaleUtils;

// XXX hardcoded datapoint names
public class AmbientHeatModule extends AbstractSeriesBuilder {

	public AmbientHeatModule(DataRepository dbStorage) {
		super(dbStorage);
	}

	@Override
	public void refresh() {
		float[] tmpBuf = new float[8];
		for (int i = 0; i < tmpBuf.length; i++) {
			// The English locale keeps the index as plain ASCII digits in the key, for example i =
			// 3 gives info_umgebungswaerme_3_r.
			DatapointRecord record = readValue(String.format(LocaleUtils.englishLocale,
					"info_umgebungswaerme_%d_r", i));
			ValueRecord value = dbStorage.getDatapointValue(record);
			// Missing, zero and negative values all go into the series as 0.
			if ((value != null) && (value.getFloatValue() > 0.0F)) {
				tmpBuf[i] = value.getFloatValue();
			} else {
				tmpBuf[i] = 0.0F;
			}
		}
		DataSeries amS = new DataSeries(Unit.UNIT_KWH);
		amS.setSeries(tmpBuf);
		amS.setReferenceDate(dbStorage.getLastUpdate());
		setDaySeries(amS);
	}

	private DatapointRecord readValue(String point) {
		return dbStorage.getDatapoint(point);
	}
}
