/*
 * Describes a row with an icon, a label and a click action, kept as given for the holder to read
 * in bind.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;

public class ListItemClickable extends ListItem<ListItemType> {

    /**
     * Resource ids of the drawable and the string shown in the row.
     */
    int iconResId;
    int labelResId;
    View.OnClickListener clickListener;

    public ListItemClickable(int iconResId, int labelResId, View.OnClickListener clickListener){
        this.iconResId = iconResId;
        this.labelResId = labelResId;
        this.clickListener = clickListener;
    }

    /**
     * Every instance reports CLICKABLE as its view type.
     */
    public static final ListItemType viewType = ListItemType.CLICKABLE;

    public ListItemType getViewType() {
        return viewType;
    }
}
