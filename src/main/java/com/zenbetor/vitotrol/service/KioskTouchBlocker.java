/*
 * One shared, stateless touch listener for the kiosk status-bar overlay. It hands each event to
 * KioskService.onOverlayTouch, which leaves the event unconsumed.
 */
package com.zenbetor.vitotrol.service;

import android.view.MotionEvent;
import android.view.View;

final class KioskTouchBlocker implements View.OnTouchListener {

	private static final KioskTouchBlocker INSTANCE = new KioskTouchBlocker();

	private KioskTouchBlocker() {}

	public static View.OnTouchListener getInstance() {
		return INSTANCE;
	}

	@Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
		return KioskService.onOverlayTouch(view, motionEvent);
	}
}
