/*
 * ListView made into a nested-scrolling child: every NestedScrollingChild method is passed to a
 * NestedScrollingChildHelper, which keeps the enabled flag and the current parent. Each
 * constructor builds the helper first and then turns nested scrolling on, so a cooperating parent
 * can share scrolls and flings with the list.
 */
package com.zenbetor.vitotrol.view.list;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.widget.ListView;

public class VitotrolListView extends ListView implements NestedScrollingChild
{

	/**
	 * Assigned in each constructor ahead of setNestedScrollingEnabled, which forwards here.
	 */
	private final NestedScrollingChildHelper nestedScrollingHelper;

	public VitotrolListView(Context context)
	{
		super(context);
		nestedScrollingHelper = new NestedScrollingChildHelper(this);
		setNestedScrollingEnabled(true);
	}

	public VitotrolListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		nestedScrollingHelper = new NestedScrollingChildHelper(this);
		setNestedScrollingEnabled(true);
	}

	public VitotrolListView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		nestedScrollingHelper = new NestedScrollingChildHelper(this);
		// Enabling comes last in each constructor because the overridden method dereferences the
		// helper.
		setNestedScrollingEnabled(true);
	}

	@Override
	public void setNestedScrollingEnabled(boolean enabled)
	{
		nestedScrollingHelper.setNestedScrollingEnabled(enabled);
	}

	@Override
	public boolean isNestedScrollingEnabled()
	{
		return nestedScrollingHelper.isNestedScrollingEnabled();
	}

	@Override
	public boolean startNestedScroll(int axes)
	{
		return nestedScrollingHelper.startNestedScroll(axes);
	}

	@Override
	public void stopNestedScroll()
	{
		nestedScrollingHelper.stopNestedScroll();
	}

	@Override
	public boolean hasNestedScrollingParent()
	{
		return nestedScrollingHelper.hasNestedScrollingParent();
	}

	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
			int[] offsetInWindow)
	{
		// Reports the scroll this view used and left over so the parent can take the rest;
		// offsetInWindow, if given, receives how far this view moved in the window.
		return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow)
	{
		return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed)
	{
		return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
	}

	@Override
	public boolean dispatchNestedPreFling(float velocityX, float velocityY)
	{
		// Offers the fling to the parent first; true means the parent consumed it.
		return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
	}

}
