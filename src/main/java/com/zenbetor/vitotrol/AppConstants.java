/*
 * Holds app-wide constants: the log level, which is NONE, and the supported locale codes.
 */
package com.zenbetor.vitotrol;

import com.zenbetor.vitotrol.utils.LogLevel;

public final class AppConstants {
	
	public static final LogLevel logLevel = LogLevel.NONE;
	
	public static final String[] supportedLocales = new String[] {"de", "en", "en-rUS", "fr", "it", "nl", "pl", "ro"};
}
