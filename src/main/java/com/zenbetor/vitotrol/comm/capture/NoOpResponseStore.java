/*
 * Turns off response replay and capture: open always returns null, and capture returns true
 * without touching the stream.
 */
package com.zenbetor.vitotrol.comm.capture;

import com.zenbetor.vitotrol.controller.Controller;

import java.io.IOException;
import java.io.InputStream;

public class NoOpResponseStore implements ResponseStore {
	@Override
	public InputStream open(Controller request) throws IOException {
		return null;
	}

	@Override
	public boolean capture(InputStream response, Controller request) throws IOException {
		return true;
	}
}
