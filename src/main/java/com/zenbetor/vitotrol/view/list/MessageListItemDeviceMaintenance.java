/*
 * Wraps a maintenance DataItem and an acknowledge action for display, reporting DEVICE_MAINTENANCE
 * from ListSection as its view type.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;

import com.zenbetor.vitotrol.controller.data.maintenance.DataItem;

public class MessageListItemDeviceMaintenance extends ListItem<ListSection> {

     DataItem data;
     View.OnClickListener clickListener;

    public MessageListItemDeviceMaintenance(DataItem data, View.OnClickListener clickListener) {
        this.data = data;
        this.clickListener = clickListener;
    }

    /**
     * An instance field, unlike the static view types of the other items, but every instance still
     * holds DEVICE_MAINTENANCE.
     */
    private final ListSection viewType = ListSection.DEVICE_MAINTENANCE;

    public ListSection getViewType() {
        return viewType;
    }
}
