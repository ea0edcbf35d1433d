/*
 * A Button whose constructors all apply the typeface from UiHelper.getArialTypeface. The lookup is
 * skipped in edit mode, so layout previews render with the default font.
 */
package com.zenbetor.vitotrol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.zenbetor.vitotrol.utils.UiHelper;

public class ArialButton extends Button {

	public ArialButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont();
	}

	public ArialButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont();
	}

	public ArialButton(Context context) {
		super(context);
		applyFont();
	}

	private void applyFont() {
		if (!isInEditMode()) {
			setTypeface(UiHelper.getArialTypeface(getContext()));
		}
	}
}
