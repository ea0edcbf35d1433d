/*
 * Picks the store from the build flag. Non-production builds get XmlFileCapture, and production
 * builds get NoOpResponseStore.
 */
package com.zenbetor.vitotrol.comm.capture;

import android.content.Context;

import com.zenbetor.vitotrol.BuildFlags;

public class ResponseStoreFactory {
	public static final String TAG = ResponseStoreFactory.class.getSimpleName();

	public static ResponseStore create(Context context) {
		boolean debug = BuildFlags.isNonProductionBuild();
		return debug? new XmlFileCapture(context) : new NoOpResponseStore();
	}
}
