/*
 * Builds a Record from one error history entry, copying its fields once at construction.
 */
package com.zenbetor.vitotrol.controller.data.maintenance;

import com.zenbetor.vitotrol.comm.data.ErrorHistoryEntry;

public class MaintenanceRecord extends BaseRecord {

	public MaintenanceRecord(ErrorHistoryEntry entry) {
		title = entry.getErrorId();
		subtitle = entry.getErrorCode();
		active = entry.isActive();
		urgent = entry.isAlarm();
		description = entry.getMessage();
		date = entry.parseTimestamp();
		// The entry's acknowledged state starts the record as dismissed, and hidden keeps its
		// default of false.
		dismissed = entry.isAcknowledged();
	}
}
