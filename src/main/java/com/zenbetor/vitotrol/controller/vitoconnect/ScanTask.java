/*
 * Runnable the setup's executor runs with a 5 second delay between runs, each triggering one
 * network-list fetch.
 */
package com.zenbetor.vitotrol.controller.vitoconnect;

/*package*/ final class ScanTask implements Runnable {

	public static Runnable create(VitoconnectWifiSetup o) {
		return new ScanTask(o);
	}

	@Override
    public void run() {
        owner.scanNetworks();
    }

    private ScanTask(VitoconnectWifiSetup owner) {
        this.owner = owner;
    }
    private final VitoconnectWifiSetup owner;
}
