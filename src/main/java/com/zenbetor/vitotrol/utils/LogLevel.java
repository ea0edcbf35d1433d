package com.zenbetor.vitotrol.utils;

/** Available logging levels */
public enum LogLevel
{
	/** Verbose logging */
	VERBOSE, 
	/** Debug logging */
	DEBUG,
	/** Info level */
	INFO,
	/** Warning messages */
	WARN,
	/** Error messages */
	ERROR, 
	/** No log messages */
	NONE
}
