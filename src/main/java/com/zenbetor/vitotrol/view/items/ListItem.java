/*
 * Common shape of list rows: a label, a type and whether the row heads a section.
 */
package com.zenbetor.vitotrol.view.items;

import com.zenbetor.vitotrol.view.ItemType;

public interface ListItem {

	Boolean isSection();
	
	String getLabel();
	
	public ItemType getType();
}
