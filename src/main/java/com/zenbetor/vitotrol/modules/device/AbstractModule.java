/*
 * Base module that holds two lists filled by subclasses, records and status items, and reports
 * whether any entry in them calls for notice.
 */
package com.zenbetor.vitotrol.modules.device;

import com.zenbetor.vitotrol.controller.data.maintenance.DataItem;
import com.zenbetor.vitotrol.controller.data.maintenance.Record;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class AbstractModule implements Module
{
	protected boolean enabled;

	protected List<Record> dataItems = new LinkedList<>();

	protected List<DataItem> statusItems = new LinkedList<>();

	@Override
	public boolean hasActiveData()
	{
		// Active data means an active record that is not urgent. A null list counts as none.
		return dataItems != null && containsMatch(dataItems, false);
	}

	/**
	 * Returns at the first match; an empty list gives false.
	 */
	@Override
	public boolean containsMatch(List<Record> items, boolean isUrgent)
	{
		for(Record item : items)
		{
			if (item.isActive() && item.isUrgent() == isUrgent) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True as soon as one status item needs attention. A null or empty list gives false.
	 */
	public boolean hasActiveStatus() {
		if (statusItems != null) {
			Iterator<DataItem> iterator = statusItems.iterator();
			while (iterator.hasNext())
			{
				if (iterator.next().isNeedsAttention()) {
					return true;
				}
			}
			return false;
		}
		else {
			return false;
		}
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public List<Record> getDataItems() {
		return dataItems;
	}

	@Override
	public List<DataItem> getStatusItems() {
		return statusItems;
	}
}
