/*
 * Describes a read-only row with a string-resource label and a plain value, reporting ONE_LINE as
 * its view type.
 */
package com.zenbetor.vitotrol.view.list;

public class ListItemOneLine extends ListItem<ListItemType> {

    /**
     * The holder's bind reads both fields directly.
     */
    int labelResId;
    String valueText;

    public ListItemOneLine(int labelResId, String valueText){
        this.labelResId = labelResId;
        this.valueText = valueText;
    }

    public static final ListItemType viewType = ListItemType.ONE_LINE;

    public ListItemType getViewType() {
        return viewType;
    }
}
