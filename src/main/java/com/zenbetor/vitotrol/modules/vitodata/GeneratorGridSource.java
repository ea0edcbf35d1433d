/*
 * On each refresh, combines three per-line keys into one map for each of the generator current,
 * generator voltage and grid voltage groups, using buildLineMap. It also reads two single
 * frequency values. All five fields are reassigned on every call.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.modules.reading.BaseMapData;

public class GeneratorGridSource extends BaseMapData{
	
	private DataRepository dbStorage;

	public GeneratorGridSource(DataRepository dbStorage) {
		super();
		this.dbStorage = dbStorage;
	}

	@Override
	public void refresh() {
		// Keys are passed in the order l1, l2, l3, and buildLineMap decides how they are placed in
		// the map.
		this.generatorCurrents = buildLineMap(RangedValue.fromKey("info_generatorstrom_l1_r", dbStorage),
					 RangedValue.fromKey("info_generatorstrom_l2_r", dbStorage),
					 RangedValue.fromKey("info_generatorstrom_l3_r", dbStorage));
		this.generatorVoltages = buildLineMap(RangedValue.fromKey("info_generatorspannung_l1_r", dbStorage),
				 RangedValue.fromKey("info_generatorspannung_l2_r", dbStorage),
				 RangedValue.fromKey("info_generatorspannung_l3_r", dbStorage));
		this.gridVoltages = buildLineMap(RangedValue.fromKey("info_netzspannung_l1_r", dbStorage),
				 RangedValue.fromKey("info_netzspannung_l2_r", dbStorage),
				 RangedValue.fromKey("info_netzspannung_l3_r", dbStorage));
		this.generatorFrequency = RangedValue.fromKey("info_generatorfrequenz_r", dbStorage);
		this.frequency =  RangedValue.fromKey("info_frequenz_r", dbStorage);
	}

	

}
