/*
 * NestedScrollView whose touch scrolling can be switched off. While it is disabled, it neither
 * intercepts touches meant for children nor handles touches itself, and returns false from both.
 */
package com.zenbetor.vitotrol.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VitotrolNestedScrollView extends NestedScrollView {

    private boolean scrollingEnabled = true;

    public VitotrolNestedScrollView(final Context context) {
        super(context);
    }

    public VitotrolNestedScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public VitotrolNestedScrollView(final Context context, final AttributeSet attrs,
                                    final int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isScrollingEnabled() {
        return scrollingEnabled;
    }

    /**
     * The new flag applies from the next touch event on; this method also requests a new layout
     * pass.
     */
    public void setEnableScrolling(final boolean enabled) {
        scrollingEnabled = enabled;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Don't do anything with intercepted touch events if
        // we are not scrolling
        return isScrollingEnabled() ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        if (isScrollingEnabled()) {
            // Only handle touch events while scrolling is enabled
            return super.onTouchEvent(ev);
        } else {
            // Returning false for the down event means this view gets no further events from that
            // gesture.
            return false;
        }
    }
}
