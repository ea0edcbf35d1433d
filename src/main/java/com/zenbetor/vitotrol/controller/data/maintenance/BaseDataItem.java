/*
 * Shared field storage for DataItem implementations. Subclasses fill the protected fields
 * directly, and the acknowledged and needsAttention flags here only live in memory. Subclasses may
 * override the acknowledgement accessors to persist them elsewhere.
 */
package com.zenbetor.vitotrol.controller.data.maintenance;

public abstract class BaseDataItem implements DataItem {
	
	protected Integer code;
	protected String title;
	protected String description;
	protected boolean acknowledged;
	protected boolean needsAttention;

	@Override
	public Integer getCode() {
		return code;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public boolean isAcknowledged() {
		return acknowledged;
	}

	@Override
	public void setAcknowledged(boolean flag) {
		this.acknowledged = flag;
	}

	@Override
	public boolean isNeedsAttention() {
		return needsAttention;
	}

	@Override
	public void setNeedsAttention(boolean flag) {
		this.needsAttention = flag;
	}
}
