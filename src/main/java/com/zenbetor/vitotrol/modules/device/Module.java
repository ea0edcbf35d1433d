package com.zenbetor.vitotrol.modules.device;

import com.zenbetor.vitotrol.controller.Refreshable;
import com.zenbetor.vitotrol.controller.data.maintenance.DataItem;
import com.zenbetor.vitotrol.controller.data.maintenance.Record;

import java.util.List;

/**
 * The interface describing a refreshable group of data items
 * and status items that could be obtained from a device.
 */
public interface Module extends Refreshable
{
	/**
	 * Refreshable supplies refresh(), which devices call on each module from refreshControllers.
	 */
	boolean isReady();
	boolean hasActiveData();
	/**
	 * True if any record of the list is active and has the given urgency (the message lists show
	 * urgent records as warnings, the others as faults).
	 */
	boolean containsMatch(List<Record> items, boolean isUrgent);
	boolean isEnabled();
	List<Record> getDataItems();
	List<DataItem> getStatusItems();
}
