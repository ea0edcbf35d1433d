/*
 * A coded, titled item that can be acknowledged and flagged for attention.
 */
package com.zenbetor.vitotrol.controller.data.maintenance;

public interface DataItem {

	Integer getCode();
	String getTitle();
	String getDescription();
	
	boolean isAcknowledged();

	void setAcknowledged(boolean flag);

	boolean isNeedsAttention();

	void setNeedsAttention(boolean flag);
}
