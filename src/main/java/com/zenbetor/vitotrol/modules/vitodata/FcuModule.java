/*
 * Offers the operation modes listed as children of the konf_betriebsmodus_fcu_rw datapoint as
 * selectable groups, and marks the one given by its linked datapoint as selected. It also reads
 * several ranged and integer values. refresh fills a mode-to-child map that applySelectedGroup
 * later uses to turn a chosen mode into that child's order position, which it stores locally and
 * sends to the device.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.comm.SoapRequest;
import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.ValueRecord;
import com.zenbetor.vitotrol.comm.soap.RequestBodyFactory;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.data.OperationMode;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.modules.model.ZoneBase;

import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

public class FcuModule extends ZoneBase {
	private DataRepository connection;
	private ControllerRegistry controller;
	/**
	 * Filled by refresh; since this is a TreeMap, OperationMode keys need a natural order.
	 */
	private Map<OperationMode, DatapointRecord> valuesByKey = new TreeMap<>();

	public FcuModule(DataRepository connection, ControllerRegistry controller) {
		this.connection = connection;
		this.controller = controller;
	}

	@Override
	public void refresh() {
		DatapointRecord datapointRecord = connection.getDatapoint("konf_betriebsmodus_fcu_rw");
		DatapointRecord modeRecord;
		if (datapointRecord != null) {
			modeRecord = connection.getLinkedDatapoint(datapointRecord);
		} else {
			modeRecord = null;
		}
		// Cleared first so modes from an earlier refresh cannot be written. When two children
		// yield the same mode, the later one replaces the earlier in the map while the list keeps
		// both.
		valuesByKey.clear();
		selectedGroup = OperationMode.fromDataPoint(modeRecord);
		groups = new LinkedList<>();
		for (DatapointRecord record : connection.getChildDatapoints(datapointRecord)) {
			OperationMode mode = OperationMode.fromDataPoint(record);
			groups.add(mode);
			valuesByKey.put(mode, record);
		}
		thresholdLimit = connection.getRangedValue("info_elektrische_leistung_fcu_r");
		lowerLimit = connection.getRangedValue("info_eigenverbrauch_elektrisch_r");
		upperLimit = connection.getRangedValue("info_netzbezug_elektrisch_r");
		endValue = connection.getRangedValue("info_ww_temp_unten_r");
		startValue = connection.getRangedValue("info_ww_temp_oben_r");
		position = connection.getIntegerValue("info_verhaeltnis_eigen_elektrisch_r");
		size = connection.getIntegerValue("info_energie_gesamt_r");
	}

	@Override
	protected void applySelectedGroup(OperationMode newValue) {
		DatapointRecord datapointRecord = connection.getDatapoint("konf_betriebsmodus_fcu_rw");
		ValueRecord record = connection.getDatapointValue(datapointRecord);
		// newValue must be one of the modes from the last refresh, or get returns null and this
		// line throws.
		String newValueText = String.valueOf(valuesByKey.get(newValue).getOrderPosObject());
		if (record != null) {
			record.setValue(newValueText);
			connection.saveDatapointValue(record);
		}
		SoapRequest request = SoapRequest.create("WriteData",
				RequestBodyFactory.datapointValueParams(datapointRecord, newValueText),
				datapointRecord.getDeviceId(), datapointRecord.getInstallationId());
		controller.enqueue(request, true);
	}
}
