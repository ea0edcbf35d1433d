/*
 * Lets callers ask whether the hosting activity is resumed, and reach it.
 */
package com.zenbetor.vitotrol.activity;

import android.app.Activity;

public interface ActivityHost {
	boolean isHostResumed();
	Activity getActivity();
}
