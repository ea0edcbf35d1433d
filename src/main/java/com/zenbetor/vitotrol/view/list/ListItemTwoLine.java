/*
 * Describes a two-line row with a string-resource label and a value string, reporting TWO_LINES as
 * its view type.
 */
package com.zenbetor.vitotrol.view.list;

public class ListItemTwoLine extends ListItem<ListItemType> {

    /**
     * The holder's bind reads both fields.
     */
    int labelResId;
    String valueText;

    public ListItemTwoLine(int labelResId, String valueText){
        this.labelResId = labelResId;
        this.valueText = valueText;
    }

    public static final ListItemType viewType = ListItemType.TWO_LINES;

    public ListItemType getViewType() {
        return viewType;
    }
}
