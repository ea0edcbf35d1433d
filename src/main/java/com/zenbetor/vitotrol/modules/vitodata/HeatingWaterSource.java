/*
 * refresh replaces first and second with the values read from two fixed keys through
 * RangedValue.fromKey.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.modules.reading.BaseLabeledData;

public class HeatingWaterSource extends BaseLabeledData{

	
	private DataRepository dbStorage;

	public HeatingWaterSource(DataRepository dbStorage) {
		super();
		this.dbStorage = dbStorage;
	}

	@Override
	public void refresh() {
		this.first = RangedValue.fromKey("info_heizwasser_ruecklauf_r", dbStorage);
		this.second = RangedValue.fromKey("info_heizwasser_r", dbStorage);
	}

}
