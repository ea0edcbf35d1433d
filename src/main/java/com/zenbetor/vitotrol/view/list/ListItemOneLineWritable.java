/*
 * Holds a label resource id and a value string for the writable one-line row, reporting
 * ONE_LINE_WRITABLE as its view type.
 */
package com.zenbetor.vitotrol.view.list;

public class ListItemOneLineWritable extends ListItem<ListItemType> {

    int labelResId;
    String valueText;

    public ListItemOneLineWritable(int labelResId, String valueText){
        this.labelResId = labelResId;
        this.valueText = valueText;
    }

    public static final ListItemType viewType = ListItemType.ONE_LINE_WRITABLE;

    public ListItemType getViewType() {
        return viewType;
    }
}
