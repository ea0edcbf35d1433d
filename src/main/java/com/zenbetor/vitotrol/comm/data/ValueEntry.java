package com.zenbetor.vitotrol.comm.data;

import com.zenbetor.vitotrol.controller.maintenance.MaintenanceInfo;

public class ValueEntry  {

	int id;
	String name;
	protected String value;
	private MaintenanceInfo maintenanceInfo;
	
	public ValueEntry(int id, String name, String value) {
		this.id = id;
		this.name = name;
		this.value = value;
		// maintenanceInfo is parsed once from the initial value and does not follow later changes to value.
		this.maintenanceInfo = MaintenanceInfo.parse(value);
	}
	
	
	public MaintenanceInfo getMaintenanceInfo() {
		return maintenanceInfo;
	}
}
