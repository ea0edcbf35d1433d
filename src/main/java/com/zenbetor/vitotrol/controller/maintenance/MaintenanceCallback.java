/*
 * Single action that receives an Android Context when it runs.
 */
package com.zenbetor.vitotrol.controller.maintenance;

import android.content.Context;

public interface MaintenanceCallback {
	void execute(Context context);
}
