/*
 * Runs when the dialog's action button is pressed. It dismisses the fragment passed in, which need
 * not be the dialog given to the parent, and then sends the usage-access settings intent through
 * the stored context.
 */
package com.zenbetor.vitotrol.service;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.zenbetor.vitotrol.view.dialog.ConfirmDialogFragment;
import com.zenbetor.vitotrol.view.dialog.DismissingDialogListener;

/**
 * OK handler of KioskService's usage-access dialog: it closes the dialog and opens the system's
 * usage-access settings, which kiosk mode needs to see the foreground app. Cancel only closes the
 * dialog (DismissingDialogListener).
 */
final class UsagePermissionDialogListener extends DismissingDialogListener {

	private final Context context;
	private final ConfirmDialogFragment fragment;

	UsagePermissionDialogListener(final ConfirmDialogFragment dialog, final Context context,
			final ConfirmDialogFragment fragment) {
		super(dialog);
		this.context = context;
		this.fragment = fragment;
	}

	@Override
	public void onActionClick(final View v) {
		fragment.dismiss();
		Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
		// Without NEW_TASK, starting the settings screen from a non-Activity context such as a
		// service throws, because there is no task to put it in.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
