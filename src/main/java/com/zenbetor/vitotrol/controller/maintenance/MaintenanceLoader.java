/*
 * Asks the backend for system info. Once the controller reports the request done, it stores any
 * maintenance window found in the repository and announces it with a local broadcast.
 */
package com.zenbetor.vitotrol.controller.maintenance;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.zenbetor.vitotrol.comm.SoapRequest;
import com.zenbetor.vitotrol.comm.data.ValueEntry;
import com.zenbetor.vitotrol.comm.soap.EmptyBody;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.WriteOperation;
import com.zenbetor.vitotrol.database.DataRepository;

import java.util.Date;

public class MaintenanceLoader implements MaintenanceCallback {
	ControllerRegistry controller;
	DataRepository registry;

	public MaintenanceLoader(ControllerRegistry controller, DataRepository registry) {
		this.controller = controller;
		this.registry = registry;
	}

	@Override
	public void execute(final Context context) {
		SoapRequest request = SoapRequest.create("GetSystemInfo", new EmptyBody());
		// The result is not taken from the reply but read from the repository after the operation
		// finishes.
		controller.addWriteListener(request, new WriteOperation() {
			@Override
			public void onOperationDone(WriteOperation op) {
				ValueEntry valueEntry = registry.getSystemInfo();
				if (valueEntry != null) {
					MaintenanceInfo info = valueEntry.getMaintenanceInfo();
					if (info != null) {
						Date startDate = info.getStartDate();
						Date endDate = info.getStopDate();
						// Nothing is saved or broadcast unless the entry, the info, the context
						// and both parsed dates are all present.
						if (context != null && startDate != null && endDate != null) {
							MaintenanceSettings settings = new MaintenanceSettings(context);
							settings.setMaintenance(startDate, endDate);
							// Receivers can filter only on this action string; no extras are
							// attached.
							LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.zenbetor.vitotrol.controller.maintenance.MaintenanceReceiver"));
						}
					}
				}
			}
		});
	}
}
