package com.zenbetor.vitotrol.utils;

import android.util.Log;

/**
 * Simple Logging facade to allow more flexible logging
 */
public class AppLog {
	/**
	 * VERBOSE is the lowest level, so by default every message is logged.
	 */
	private static LogLevel level = LogLevel.VERBOSE;

	/** Sets current logging level
	 * 
	 * @param level new logging level
	 */
	public static void setLevel(LogLevel level) {
		AppLog.level = level;
	}

	/** Logs message within app scope 
	 * 
	 * @param tag Log message tag
	 * @param msg Log message contents
	 * @param t Throwable
	 */
	public static void warnWithThrowable(String tag, String msg,Throwable t) {
		// Each method logs only if its own level is enabled. Raising the level suppresses all
		// lower-severity calls.
		if (isWarnEnabled()) {
			Log.w(tag, msg,t);
		}
	}
	/** Logs message within app scope
	 *
	 * @param tag Log message tag
	 * @param msg Log message contents
	 */
	public static void warn(String tag, String msg) {
		if (isWarnEnabled()) {
			Log.w(tag, msg);
		}
	}

	/** Logs message within app scope 
	 * 
	 * @param tag Log message tag
	 * @param msg Log message contents
	 */
	public static void info(String tag, String msg) {
		if (isInfoEnabled()) {
			Log.i(tag, msg);
		}
	}

	/** Logs message within app scope
	 *
	 * @param tag Log message tag
	 * @param msg Log message contents
	 */
	public static void error(String tag, String msg) {
		if (isErrorEnabled()) {
			Log.e(tag, msg);
		}
	}

	/**
	 * Logs message and throwable within app scope
	 *
	 * @param tag       Log message tag
	 * @param message   Log message contents
	 * @param throwable Throwable instance
	 */
	public static void errorWithThrowable(String tag, String message, Throwable throwable) {
		if (isErrorEnabled()) {
			Log.e(tag, message, throwable);
		}
	}

	/** Logs message within app scope
	 *
	 * @param tag Log message tag
	 * @param msg Log message contents
	 */
	public static void debug(String tag, String msg) {
		if (isDebugEnabled()) {
			Log.d(tag, msg);
		}
	}
	/** Logs message and throwable within app scope
	 *
	 * @param tag       Log message tag
	 * @param message   Log message contents
	 * @param throwable Throwable instance
	 */
	public static void debugWithThrowable(String tag, String message, Throwable throwable) {
		if (isDebugEnabled()) {
			Log.d(tag, message, throwable);
		}
	}

	/** Logs message within app scope
	 *
	 * @param tag      Log message tag
	 * @param message  Message contents
	 */
	public static void verbose(String tag, String message) {
		if (isVerboseEnabled()) {
			Log.v(tag, message);
		}
	}
	/**
	 * Checks whether INFO level is enabled
	 * @return true if modules should construct message
	 */
	public static boolean isInfoEnabled() {
		return isLevelEnabled(LogLevel.INFO);
	}
	/**
	 * Checks whether VERBOSE level is enabled
	 * @return true if modules should construct message
	 */
	public static boolean isVerboseEnabled() {
		return isLevelEnabled(LogLevel.VERBOSE);
	}
	/**
	 * Checks whether DEBUG level is enabled
	 * @return true if modules should construct message
	 */
	public static boolean isDebugEnabled() {
		return isLevelEnabled(LogLevel.DEBUG);
	}
	/**
	 * Checks whether WARN level is enabled
	 * @return true if modules should construct message
	 */
	public static boolean isWarnEnabled() {
		return isLevelEnabled(LogLevel.WARN);
	}
	/**
	 * Checks whether ERROR level is enabled
	 * @return true if modules should construct message
	 */
	public static boolean isErrorEnabled() {
		return isLevelEnabled(LogLevel.ERROR);
	}
	
	/** Checks whether given logging level is enabled
	 * 
	 * @param requestedLevel requested level
	 * @return true whether given level is enabled, false otherwise
	 */
	private static boolean isLevelEnabled(LogLevel requestedLevel) {
		// The comparison relies on the declaration order of LogLevel: VERBOSE, DEBUG, INFO, WARN,
		// ERROR, NONE. A level is enabled when it is at or above the configured one. NONE is above
		// ERROR, so setting it disables every call. Reordering the enum changes which messages
		// pass.
		return level.ordinal() <= requestedLevel.ordinal();
	}
}
