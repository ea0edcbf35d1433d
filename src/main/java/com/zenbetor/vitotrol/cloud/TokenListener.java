/*
 * Callback for token changes, given the previous token, null when none, and the new one.
 */
package com.zenbetor.vitotrol.cloud;

public interface TokenListener {
	public void onToken(String oldToken, String newToken);
}
