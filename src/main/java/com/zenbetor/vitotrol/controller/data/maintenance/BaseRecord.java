/*
 * Shared field storage for Record implementations, which subclasses fill in their constructors.
 * Dismissed and hidden are separate flags that can be changed after construction, and hidden
 * starts false.
 */
package com.zenbetor.vitotrol.controller.data.maintenance;

import java.util.Date;

public abstract class BaseRecord implements Record {
	
	protected String title;
	protected String subtitle;
	protected String description;
	
	protected boolean active;
	protected boolean urgent;
	protected Date date;
	
	protected boolean dismissed;
	protected boolean hidden = false;
	
	@Override
	public String getTitle() {
		return title;
	}
	
	@Override
	public String getSubtitle() {
		return subtitle;
	}
	
	@Override
	public String getDescription() {
		return description;
	}
	
	@Override
	public boolean isActive() {
		return active;
	}
	
	@Override
	public boolean isUrgent() {
		return urgent;
	}
	
	@Override
	public Date getDate() {
		return date;
	}

	@Override
	public boolean isDismissed() {
		return dismissed;
	}

	@Override
	public void setDismissed(boolean dismiss) {
		this.dismissed = dismiss;		
	}

	@Override
	public boolean isHidden() {
		return hidden;
	}

	@Override
	public void setHidden(boolean hide) {
		this.hidden = hide;
	}
}
