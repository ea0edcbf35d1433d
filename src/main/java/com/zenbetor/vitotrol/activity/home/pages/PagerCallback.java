package com.zenbetor.vitotrol.activity.home.pages;

import android.view.View;

public interface PagerCallback {

	/**
	 * Callback for 'may the arrow buttons change the page'.
	 * 
	 * @return true when the arrow buttons may change the page, otherwise false.
	 */
	public boolean isNavigable();

	/**
	 * Called each time the pager settles on a page, before onPageSelected and even when the index
	 * has not changed.
	 */
	public void onPageSettled();
	
	public void onPageScrolled();
	
	/**
	 * Called only when the shown page index changes. view is the pager child at that index.
	 */
	public void onPageSelected(View view, int index);

	public boolean shouldShowTitle(int pageCount);
}
