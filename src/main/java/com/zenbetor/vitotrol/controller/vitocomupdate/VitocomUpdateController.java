package com.zenbetor.vitotrol.controller.vitocomupdate;

/**
 * Interface to access update functionality
 */

public interface VitocomUpdateController {
	/**
	 * Ask for update information
	 * @param callback interface which will receive the request response
	 */
	public void requestUpdateInfo(VitocomUpdateCallback callback);

	/**
	 * Request release of the updates.
	 * @param updateTiming type of timing
	 * @param callback interface which will receive request response
	 */
	public void releaseUpdate(UpdateTiming updateTiming, VitocomUpdateCallback callback);
}
