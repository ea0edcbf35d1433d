package com.zenbetor.vitotrol.controller.installation;

/**
 * errorResId may be null. The showcase passes null on success.
 */
public interface InstallationCallback {
	
	/**
	 * indicates that the request has been handled
	 * @param success true if successful else false 
	 * @param errorResId optional id of the resource string which contains the message
	 * that is shown to the user.
	 */
	public void onResult(boolean success, Integer errorResId);
}
