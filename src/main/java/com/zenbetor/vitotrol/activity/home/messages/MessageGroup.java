/*
 * Read-only view of one device's messages, used to build list rows: name, device id, warning flag,
 * maintenance items, and its records split into acknowledged and unacknowledged.
 */
package com.zenbetor.vitotrol.activity.home.messages;

import com.zenbetor.vitotrol.controller.data.maintenance.DataItem;
import com.zenbetor.vitotrol.controller.data.maintenance.Record;

import java.util.List;

public interface MessageGroup {
	String getInstallationName();

	List<Record> getUnacknowledgedMessages();

	List<Record> getAcknowledgedMessages();

	int getDeviceId();

	boolean hasWarning();

	List<DataItem> getMaintenanceItems();
}
