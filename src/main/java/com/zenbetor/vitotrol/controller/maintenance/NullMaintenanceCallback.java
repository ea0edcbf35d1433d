/*
 * MaintenanceCallback whose execute does nothing, whatever context it gets.
 */
package com.zenbetor.vitotrol.controller.maintenance;

import android.content.Context;

public class NullMaintenanceCallback implements MaintenanceCallback {
	@Override
	public void execute(Context context) {
	}
}
