/*
 * Sizes a dialog window by reading width, and height unless one is given, from dimension
 * resources, then applies both in one setLayout call.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.Dialog;

import com.zenbetor.vitotrol.plus.app.R;

public class DialogSizer {
	private Dialog dialog;
	private int width;
	private int height;

	private DialogSizer(Dialog dialog) {
		this.dialog = dialog;
		
		setWidth(dialog.getContext().getResources().getDimensionPixelSize(getWidthResId()));
		setHeight(dialog.getContext().getResources().getDimensionPixelSize(getHeightResId()));
	}
	
	private DialogSizer (Dialog dialog, int height) {
		this.dialog = dialog;
		
		setWidth(dialog.getContext().getResources().getDimensionPixelSize(getWidthResId()));
		// The caller's height is stored as given, without passing through clampSize as the width
		// does.
		this.height = height;
	}
	
	public static void setDialogSize(Dialog dialog, int height) {
		DialogSizer sizer = new DialogSizer(dialog, height);
		
		sizer.apply();
	}
	
	public static void applyDialogSize(Dialog dialog) {
		DialogSizer sizer = new DialogSizer(dialog);
		
		sizer.apply();
	}

	public void apply() {
		dialog.getWindow().setLayout(width, height);
	}

	/**
	 * Any value below -1 becomes -1 (MATCH_PARENT). For example, -2 (WRAP_CONTENT) also becomes
	 * -1, while 0 and positive pixel sizes pass through unchanged.
	 */
	private int clampSize(int value) {
		if (value < -1) {
			return -1;
		}
		
		return value;
	}

	private void setWidth(int width) {
		this.width = clampSize(width);
	}

	private void setHeight(int height) {
		this.height = clampSize(height);
	}
	
	protected int getWidthResId() {
		return R.dimen.DialogWidth;
	}
	
	protected int getHeightResId() {
		return R.dimen.DialogHeight;
	}
}
