/*
 * List row that is not a section header; it carries a label and reports ItemType.ENTRY.
 */
package com.zenbetor.vitotrol.view.items;

import com.zenbetor.vitotrol.view.ItemType;

public class EntryItem implements ListItem {

	private String label;
	
	public EntryItem(String label) {
		this.label = label;
	}

	@Override
	public Boolean isSection() {
		return false;
	}

	@Override
	public String getLabel() {
		return label;
	}
	@Override
	public ItemType getType() {
		return ItemType.ENTRY;
	}

	

}
