package com.zenbetor.vitotrol.view.pager;

/**
 * Callbacks for pager scrolling, passing the scroll position in pixels, and page selection,
 * passing the page index.
 */
public interface PageChangeListener {
	public void onPageScrolled(int scrollX);
	public void onPageSelected(int page);
}
