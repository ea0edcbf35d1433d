/*
 * On each refresh, loads the repository's error history for the code given at construction into
 * dataItems. When the repository yields a defined maintenance countdown, it adds a code-1
 * MaintenanceItem to statusItems after removing older code-1 entries. refresh finishes by clearing
 * the inherited enabled flag.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import android.content.Context;

import com.zenbetor.vitotrol.controller.data.MaintenanceCountdown;
import com.zenbetor.vitotrol.controller.data.maintenance.MaintenanceItem;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.modules.device.AbstractModule;

import java.util.Iterator;

/**
 * One-shot module (isReady is false) showing data items for the code given at construction.
 */
public class NotificationTask extends AbstractModule {
	private static final String TAG = NotificationTask.class.getSimpleName();
	private Context context;
	private DataRepository connection;
	/**
	 * Fixed at construction; VitoDataModuleFactory passes the id of the device record it handled
	 * last.
	 */
	private int code;

	public NotificationTask(Context context, DataRepository connection, int code) {
		super();
		this.context = context;
		this.connection = connection;
		this.code = code;
	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public void refresh() {
		dataItems = this.connection.getErrorHistory(this.code);

		MaintenanceCountdown countdown = MaintenanceCountdown.fromResolver(this.connection);
		if (countdown != MaintenanceCountdown.Undefined) {
			MaintenanceItem item = new MaintenanceItem(this.context, 1, countdown);
			// Nothing changes when an equal item is already held, so repeated refreshes with the
			// same countdown do not pile up entries.
			if (!this.statusItems.contains(item)) {
				removeOldEntries();
				this.statusItems.add(item);
			}
		}
		resetPending();
	}

	// drops all status items with code 1 before a new maintenance item is added
	private void removeOldEntries() {
		Iterator<com.zenbetor.vitotrol.controller.data.maintenance.DataItem> iterator = this.statusItems.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().getCode().intValue() == 1) {
				iterator.remove();
			}
		}
	}

	private void resetPending() {
		this.enabled = false;
	}

	@Override
	public boolean hasActiveData() {
		return super.hasActiveData();
	}
}
