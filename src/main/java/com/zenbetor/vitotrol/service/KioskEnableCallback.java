/*
 * Passes the result of a SetPIN dialog to KioskService.enableKioskMode, together with the context
 * and listener captured when createPinDialogForMode built the dialog. The dialog is dismissed
 * there, and kiosk mode is switched on and its service started.
 */
package com.zenbetor.vitotrol.service;

import android.app.DialogFragment;
import android.content.Context;

import com.zenbetor.vitotrol.view.dialog.DialogResultListener;

final class KioskEnableCallback implements DialogResultListener {

	private final Context context;
	private final KioskConfirmListener callback;

	private KioskEnableCallback(final Context context, final KioskConfirmListener callback) {
		this.context = context;
		this.callback = callback;
	}

	public static DialogResultListener create(final Context context,
			final KioskConfirmListener callback) {
		return new KioskEnableCallback(context, callback);
	}

	@Override
    public void onDialogResult(final DialogFragment dialogFragment, final boolean ok) {
		KioskService.enableKioskMode(context, callback, dialogFragment, ok);
	}
}
