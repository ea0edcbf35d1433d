/*
 * Runnable scheduled once, 15 seconds after a connection attempt or an out-of-range scan, that
 * hands control to retryConnection.
 */
package com.zenbetor.vitotrol.controller.vitoconnect;

/*package*/ final class RetryConnectTask implements Runnable {

	public static Runnable create(VitoconnectWifiSetup o) {
		return new RetryConnectTask(o);
	}

	@Override
    public void run() {
        owner.retryConnection();
    }

    private RetryConnectTask(VitoconnectWifiSetup owner) {
        this.owner = owner;
    }
    private final VitoconnectWifiSetup owner;
}
