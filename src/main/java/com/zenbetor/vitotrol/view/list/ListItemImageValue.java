/*
 * Describes an icon row with a label id, a value string and a click action, all kept as given for
 * the holder to read.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;

public class ListItemImageValue extends ListItem<ListItemType> {

    int iconResId;
    int labelResId;
    String valueText;
    View.OnClickListener clickListener;

    public ListItemImageValue(int iconResId, int labelResId, String valueText, View.OnClickListener clickListener){
        this.iconResId= iconResId;
        this.labelResId = labelResId;
        this.valueText = valueText;
        this.clickListener = clickListener;
    }

    /**
     * Every instance reports IMAGE_VALUE as its view type; it is the same value for the class that
     * the image-value holder casts to.
     */
    public static final ListItemType viewType = ListItemType.IMAGE_VALUE;

    public ListItemType getViewType() {
        return viewType;
    }
}
