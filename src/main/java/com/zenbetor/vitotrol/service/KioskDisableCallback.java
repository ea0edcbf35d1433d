/*
 * Passes the result of a ValidatePIN dialog to KioskService.disableKioskMode, together with the
 * listener and context captured when the dialog was created. Kiosk mode is only turned off when
 * the result is ok.
 */
package com.zenbetor.vitotrol.service;

import android.app.DialogFragment;
import android.content.Context;

import com.zenbetor.vitotrol.view.dialog.DialogResultListener;

final class KioskDisableCallback implements DialogResultListener {

	private final KioskConfirmListener callback;
	private final Context context;

	private KioskDisableCallback(final KioskConfirmListener callback, final Context context) {
		this.callback = callback;
		this.context = context;
	}

	public static DialogResultListener create(
			final KioskConfirmListener callback, final Context context) {
		return new KioskDisableCallback(callback, context);
	}

	@Override
    public void onDialogResult(final DialogFragment dialogFragment, final boolean ok) {
		KioskService.disableKioskMode(callback, context, dialogFragment, ok);
	}
}
