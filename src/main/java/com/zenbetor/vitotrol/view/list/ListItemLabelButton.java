/*
 * Describes a row with a resource label, a value string and a button action, kept as given for its
 * holder.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;

public class ListItemLabelButton extends ListItem<ListItemType> {

    int labelResId;
    String valueText;
    View.OnClickListener buttonClickListener;

    public ListItemLabelButton(int labelResId, String valueText, View.OnClickListener buttonClickListener) {
        this.labelResId = labelResId;
        this.valueText = valueText;
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * Every instance reports ONE_LINE_WITH_BUTTON as its view type.
     */
    public static final ListItemType viewType = ListItemType.ONE_LINE_WITH_BUTTON;

    public ListItemType getViewType() {
        return viewType;
    }
}
