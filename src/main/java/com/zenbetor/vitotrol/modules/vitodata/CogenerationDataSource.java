/*
 * Fills the fields inherited from BaseDataSet from the repository each time refresh is called. The
 * program, mode and status fields are parsed from a datapoint together with its linked datapoint.
 * Every other field is read from one fixed key through RangedValue.fromKey. Each call reassigns
 * all these fields, so they always reflect the repository state at the moment of the last refresh.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.controller.data.DeviceStatus;
import com.zenbetor.vitotrol.controller.data.OperatingMode;
import com.zenbetor.vitotrol.controller.data.PowerProgram;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.modules.reading.BaseDataSet;

public class CogenerationDataSource extends BaseDataSet{
	

	private DataRepository dbStorage;

	public CogenerationDataSource(DataRepository dbStorage) {
		super();
		this.dbStorage = dbStorage;
	}

	@Override
	public void refresh() {
		
		DatapointRecord point = dbStorage.getDatapoint("info_modul_betriebsart_r");
		// getLinkedDatapoint is only called for a non-null point; otherwise the parser receives
		// null for both arguments.
		this.state = PowerProgram.parseProgram(point, point != null ? dbStorage.getLinkedDatapoint(point) : null);
		
		point = dbStorage.getDatapoint("info_modul_modus_r");
		this.mode = OperatingMode.parseMode(point, point != null ? dbStorage.getLinkedDatapoint(point) : null);
		
		point = dbStorage.getDatapoint("info_modul_status_r");
		this.level = DeviceStatus.parseStatus(point, point != null ? dbStorage.getLinkedDatapoint(point) : null);
		
		// How a key without a stored value is represented is left to RangedValue.fromKey.
		this.source = RangedValue.fromKey("info_kuehlwassertemp_r", dbStorage);
		this.total = RangedValue.fromKey("info_leistung_r", dbStorage);
		this.rangeA = RangedValue.fromKey("info_drehzahl_r", dbStorage);
		this.rangeB = RangedValue.fromKey("info_oeldruck_r", dbStorage);
		this.rangeC = RangedValue.fromKey("info_batteriespannung_r", dbStorage);
		this.rangeD = RangedValue.fromKey("info_lambda_r", dbStorage);
		this.sensorA = RangedValue.fromKey("info_motoroeltemp_r", dbStorage);
		this.sensorB = RangedValue.fromKey("info_gemisch_kuehlwassertemp_r", dbStorage);
		this.sensorC = RangedValue.fromKey("info_gasgemischtemp_r", dbStorage);
		this.sensorD = RangedValue.fromKey("info_abgastemp_r", dbStorage);
		this.sensorE = RangedValue.fromKey("info_abgastemp_vor_turbo_r", dbStorage);
		this.sensorF = RangedValue.fromKey("info_abgastemp_a_r", dbStorage);
		this.sensorG = RangedValue.fromKey("info_abgastemp_vor_turbo_a_r", dbStorage);
		this.sensorH = RangedValue.fromKey("info_abgastemp_nach_turbo_r", dbStorage);
		this.sensorI = RangedValue.fromKey("info_abgastemp_b_r", dbStorage);
		this.sensorJ = RangedValue.fromKey("info_abgastemp_vor_turbo_b_r", dbStorage);
		this.sensorK = RangedValue.fromKey("info_abgastemp_vor_kat_r", dbStorage);
		this.sensorL = RangedValue.fromKey("info_abgastemp_nach_kat_r", dbStorage);
		
	}

	

}
