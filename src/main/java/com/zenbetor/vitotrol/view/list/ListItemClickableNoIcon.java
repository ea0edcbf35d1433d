/*
 * Describes a text-only clickable row whose label comes from either a string resource id or a
 * plain string.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;

public class ListItemClickableNoIcon extends ListItem<ListItemType> {

    int labelResId;
    String labelText;
    View.OnClickListener clickListener;

    public ListItemClickableNoIcon(int labelResId, View.OnClickListener clickListener){
        this.labelResId = labelResId;
        this.clickListener = clickListener;
    }

    /**
     * Passes id 0 so that the holder uses labelText. Calling the int constructor with 0 leaves
     * labelText null, and the label then shows no text.
     */
    public ListItemClickableNoIcon(String labelText, View.OnClickListener clickListener){
        this(0, clickListener);
        this.labelText = labelText;
    }

    public static final ListItemType viewType = ListItemType.CLICKABLE_NO_ICON;

    public ListItemType getViewType() {
        return viewType;
    }
}
