/*
 * Base for pages shown in the horizontal pager: a RelativeLayout that must supply a title, which
 * HorizontalPagerControl puts in its title view for the current page.
 */
package com.zenbetor.vitotrol.activity.home.pages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class PagerPage extends RelativeLayout {
	public PagerPage(Context context) {
		super(context);
	}

	public PagerPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PagerPage(Context context, AttributeSet attrs, int defAttr) {
		super(context, attrs, defAttr);
	}

	public abstract String getTitle();
}
