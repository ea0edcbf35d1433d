/*
 * List row that acts as a section header: it carries a label, answers true to isSection and
 * reports ItemType.SECTION.
 */
package com.zenbetor.vitotrol.view.items;

import com.zenbetor.vitotrol.view.ItemType;

public class SectionItem implements ListItem {

	private String label;
	
	public SectionItem(String label) {
		this.label = label;
	}

	@Override
	public Boolean isSection() {
		return true;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public ItemType getType() {
		return ItemType.SECTION;
	}

}
