/*
 * Builds a two-button confirmation dialog on top of AlertDialogFragment. The title, message and
 * button text go into the arguments bundle, while the click handler is kept only in a field.
 * onCancelClicked notifies the handler and then dismisses the dialog, whereas onOkClicked only
 * notifies it. The handler is dropped in onDestroy.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbetor.vitotrol.utils.UiHelper;

public class ConfirmDialogFragment extends AlertDialogFragment {
	/**
	 * Held only here and not in the arguments bundle, so a fragment rebuilt from its arguments
	 * starts with no handler, and its buttons then get no click listeners.
	 */
	private ClickHandler listener;

	/**
	 * Builds the dialog through the String-message factory and then attaches the handler, so the
	 * handler is in place before onCreateView checks it.
	 */
	public static ConfirmDialogFragment newInstance(int titleId, String message, int okButtonText,
										  int cancelButtonText, ClickHandler listener) {
		ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(titleId, message, okButtonText, cancelButtonText);
		fragment.setListener(listener);
		return fragment;
	}

	/**
	 * The message is a string resource id under "messageId"; the String variant below puts text
	 * under "messageText" instead, so each factory sets exactly one of the two keys.
	 */
	public static ConfirmDialogFragment newInstance(int titleId, int messageId, int okButtonText, int cancelButtonText) {
		final ConfirmDialogFragment fragment = new ConfirmDialogFragment();
		final Bundle bundle = new Bundle();

		bundle.putInt("dialogTitleId", titleId);
		bundle.putInt("messageId", messageId);
		bundle.putInt("dialogOkId", okButtonText);
		bundle.putInt("dialogCancelId", cancelButtonText);
		fragment.setArguments(bundle);

		return fragment;
	}

	public static ConfirmDialogFragment newInstance(int titleId, String message, int okButttonId, int cancelButtonId) {
		final ConfirmDialogFragment fragment = new ConfirmDialogFragment();
		final Bundle bundle = new Bundle();

		bundle.putInt("dialogTitleId", titleId);
		bundle.putString("messageText", message);
		bundle.putInt("dialogOkId", okButttonId);
		bundle.putInt("dialogCancelId", cancelButtonId);
		fragment.setArguments(bundle);

		return fragment;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View root = super.onCreateView(inflater, container, savedInstanceState);
		// The back key may cancel the dialog, but setCanceledOnTouchOutside(false) below keeps a
		// touch outside it from doing so.
		setCancelable(true);
		final Typeface typeface = UiHelper.getArialTypeface(getActivity());

		leftButton.setTypeface(typeface);
		rightButton.setTypeface(typeface);

		// Click listeners are wired only if a handler was set before the view was built; a later
		// setListener call leaves both buttons without listeners.
		if (listener != null) {
			leftButton.setOnClickListener(ButtonClickListener.create(this));
			rightButton.setOnClickListener(ForwardingClickListener.create(this));
		}

		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		getDialog().setCanceledOnTouchOutside(false);

		return root;
	}

	final void onOkClicked(View widget) {
		listener.onActionClick(widget);
	}

	/**
	 * Notifies the handler first, then dismisses only if a dialog exists; listener must be
	 * non-null when this runs.
	 */
	void onCancelClicked(View widget) {
		listener.onDismissClick(widget);
		
		if (getDialog() != null) {
			getDialog().dismiss();
		}
	}

	public void setListener(ClickHandler listener) {
		this.listener = listener;
	}

	@Override
	public void onDestroy() {
		// Clears the handler reference so this fragment no longer holds it once destroyed.
		listener = null;

		super.onDestroy();
	}
}
