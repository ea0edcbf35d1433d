/*
 * A dated, possibly urgent entry that can be dismissed or hidden independently.
 */
package com.zenbetor.vitotrol.controller.data.maintenance;

import java.util.Date;

public interface Record {
	String getTitle();
	String getSubtitle();
	String getDescription();
	
	boolean isActive();
	boolean isUrgent();
	Date getDate();
	
	boolean isDismissed();
	void setDismissed(boolean dismiss);
	boolean isHidden();
	void setHidden(boolean hide);
}
