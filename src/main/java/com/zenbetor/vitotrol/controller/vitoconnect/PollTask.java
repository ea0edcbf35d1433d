/*
 * Runnable the setup's executor runs every 500 ms, calling checkNetworkReady until WiFi has an
 * address.
 */
package com.zenbetor.vitotrol.controller.vitoconnect;

/*package*/ final class PollTask implements Runnable {

	public static Runnable create(VitoconnectWifiSetup o) {
		return new PollTask(o);
	}

	@Override
    public void run() {
        owner.checkNetworkReady();
    }

    private PollTask(VitoconnectWifiSetup owner) {
        this.owner = owner;
    }
    private final VitoconnectWifiSetup owner;
}
