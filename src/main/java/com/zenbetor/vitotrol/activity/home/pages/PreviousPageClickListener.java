/*
 * Passes a click to HorizontalPagerControl.goToPreviousPage with the callback captured at
 * creation, so the pager moves back only when that callback reports it navigable.
 */
package com.zenbetor.vitotrol.activity.home.pages;

import android.view.View;

/*
 * Moves the pager one page back when clicked.
 */
final class PreviousPageClickListener implements View.OnClickListener {

	private final HorizontalPagerControl control;
	private final PagerCallback callback;

	private PreviousPageClickListener(HorizontalPagerControl control, PagerCallback callback) {
		this.control = control;
		this.callback = callback;
	}

	public static View.OnClickListener create(HorizontalPagerControl control, PagerCallback callback) {
		return new PreviousPageClickListener(control, callback);
	}

	@Override
	public void onClick(View v) {
		control.goToPreviousPage(callback, v);
	}
}
