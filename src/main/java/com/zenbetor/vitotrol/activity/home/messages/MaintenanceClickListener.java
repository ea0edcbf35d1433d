/*
 * Click handler for a maintenance row: create pairs the owning MessagesFragment with the row's
 * DataItem, and each click sends that item and the clicked view to fragment.onDeviceItemClick,
 * which opens the acknowledge dialog for that item.
 */
package com.zenbetor.vitotrol.activity.home.messages;

import android.view.View;

import com.zenbetor.vitotrol.controller.data.maintenance.DataItem;

final class MaintenanceClickListener implements View.OnClickListener {
    private final MessagesFragment fragment;
    private final DataItem maintenance;

    public static View.OnClickListener create(MessagesFragment fragment, DataItem item) {
        return new MaintenanceClickListener(fragment, item);
    }

	private MaintenanceClickListener(MessagesFragment fragment,DataItem maintenance) {
		this.fragment = fragment;
         this.maintenance = maintenance;
	}

	@Override 
	public void onClick(View v) {
        fragment.onDeviceItemClick(maintenance, v);
	}
}
