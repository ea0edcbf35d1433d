package com.zenbetor.vitotrol.view.pager;

/**
 * Callbacks for pager scrolling and page selection, each passing a position.
 */
public interface PageChangeListener {
	public void onPageScrolled(int position);
	public void onPageSelected(int position);
}
