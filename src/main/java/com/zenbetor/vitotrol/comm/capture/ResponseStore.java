package com.zenbetor.vitotrol.comm.capture;

import com.zenbetor.vitotrol.controller.Controller;

import java.io.IOException;
import java.io.InputStream;

/**
 * Hook for replaying and recording raw responses. open may return null when nothing is replayed;
 * NoOpResponseStore always returns null.
 */
public interface ResponseStore {
	/**
	 * Returns a stream from which the response to the request shall be read or null
	 * @throws IOException when a stream could not be created
	 */
	InputStream open(Controller request) throws IOException;

	/**
	 * Store the response for future use
	 * @throws IOException when store operation fails
	 * @return true if the stream was successfully captured
	 */
	boolean capture(InputStream response, Controller request) throws IOException;
}
