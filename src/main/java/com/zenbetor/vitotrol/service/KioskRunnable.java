/*
 * Runs KioskService's monitor loop on the thread that onStartCommand starts; run returns only once
 * the loop has ended and stopSelf has been called.
 */
package com.zenbetor.vitotrol.service;

final class KioskRunnable implements Runnable {

	private final KioskService kioskService;

	private KioskRunnable(final KioskService kioskService) {
		this.kioskService = kioskService;
	}

	public static Runnable create(final KioskService kioskService) {
		return new KioskRunnable(kioskService);
	}

	@Override
    public void run() {
		kioskService.runMonitorLoop();
	}
}
