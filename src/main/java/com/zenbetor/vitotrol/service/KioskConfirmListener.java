/*
 * Callback told when a kiosk PIN dialog has confirmed enabling or disabling kiosk mode.
 */
package com.zenbetor.vitotrol.service;

public interface KioskConfirmListener {

	void onConfirmed();
}
