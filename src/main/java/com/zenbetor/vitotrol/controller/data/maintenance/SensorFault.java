/*
 * Adds no behaviour to BaseRecord; the constructor is its only member.
 */
package com.zenbetor.vitotrol.controller.data.maintenance;

import java.util.Date;

/**
 * A fault record given directly by its parts (the showcase devices' error lists), in the roles
 * MaintenanceRecord fills from an error history entry: id, code, message.
 */
public class SensorFault extends BaseRecord {

	/**
	 * Stores the Date reference as given, so later changes to that Date object show in the record.
	 */
	public SensorFault(String title, String subtitle, String description, boolean active, boolean urgent, Date date) {
		this.title = title;
		this.subtitle = subtitle;
		this.description = description;
		this.active = active;
		this.urgent = urgent;
		this.date = date;
	}
}
