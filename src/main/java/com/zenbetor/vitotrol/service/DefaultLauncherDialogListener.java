/*
 * Handles the confirm dialog's action button. It dismisses the fragment passed in, which need not
 * be the dialog given to the parent, and then sends an ACTION_MAIN intent with the HOME category
 * so the system resolves or offers the installed home apps.
 */
package com.zenbetor.vitotrol.service;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenbetor.vitotrol.view.dialog.ConfirmDialogFragment;
import com.zenbetor.vitotrol.view.dialog.DismissingDialogListener;

/**
 * OK handler of KioskService's default-launcher dialog: it closes the dialog and asks the
 * platform for the home app, so the user can pick this app as the default launcher. Cancel only
 * closes the dialog (DismissingDialogListener).
 */
final class DefaultLauncherDialogListener extends DismissingDialogListener {

	private final Context context;
	private final ConfirmDialogFragment fragment;

	DefaultLauncherDialogListener(final ConfirmDialogFragment dialog, final Context context,
			final ConfirmDialogFragment fragment) {
		super(dialog);
		this.context = context;
		this.fragment = fragment;
	}

	@Override
	public void onActionClick(final View v) {
		fragment.dismiss();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		// NEW_TASK is needed because context need not be an Activity, and starting an activity
		// from a non-Activity context without this flag fails.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
