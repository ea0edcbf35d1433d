/*
 * Lays its children out side by side, each exactly as wide as the pager, so page i starts at
 * scroll offset i times the width. A touch is judged as a horizontal drag in
 * onInterceptTouchEvent, moves the scroll position in onTouchEvent and, on release, picks a page
 * by fling velocity or by the nearest half page. snapToPage starts a Scroller animation that
 * computeScroll drives frame by frame. Only when the animation has finished does computeScroll
 * make nextPage the current page. The gesture state (dragging, lastMotionX) is shared between the
 * intercept and touch handlers.
 */
package com.zenbetor.vitotrol.view.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Horizontal pager: its children are pages one view wide, side by side; a swipe or the
 * scrollTo*Page calls snap to a page. The companion of PagerControl. The PageChangeListener gets
 * onPageScrolled with the scroll position in pixels while the pages move, and onPageSelected with
 * the page index once a page has settled.
 */
public class HorizontalPager extends ViewGroup {
    /**
     * Measured in pixels per second, because the velocity is computed over 1000 ms; a fling faster
     * than this moves one page whatever distance was dragged.
     */
    private static final int SNAP_VELOCITY = 1000;
    private static final int INVALID_PAGE = -1;

    private final Scroller scroller;
    private final int touchSlop;
    private final int maximumVelocity;
    private VelocityTracker velocityTracker;

    private int currentPage;
    /**
     * Target of a running snap, or INVALID_PAGE when none is pending; currentPage keeps the old
     * page until the snap ends.
     */
    private int nextPage = INVALID_PAGE;
    private boolean dragging;
    private float lastMotionX;
    private float lastMotionY;
    private boolean eventInterceptionEnabled = true;
    private PageChangeListener pageChangeListener;

    public HorizontalPager(Context context) {
        this(context, null);
    }

    public HorizontalPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * When disabled, touches go to the pages and no swipe changes the page.
     */
    public void setEventInterceptionEnabled(boolean enabled) {
        this.eventInterceptionEnabled = enabled;
    }

    public int getPageWidth() {
        return getWidth();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Jumps to the page without animation; an index outside the pages is clamped.
     */
    public void setCurrentPage(int page) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        nextPage = INVALID_PAGE;
        // Clamping example: with 3 children, page 5 becomes 2; with no children, min(5, -1) is -1
        // and max(0, -1) makes it 0.
        currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        // Before the first layout the width is 0, so this scrolls to 0; onLayout later moves to
        // currentPage times the real width.
        scrollTo(currentPage * getPageWidth(), 0);
        invalidate();
    }

    public void scrollToPreviousPage() {
        if (currentPage > 0) {
            snapToPage(currentPage - 1);
        }
    }

    public void scrollToNextPage() {
        if (currentPage < getChildCount() - 1) {
            snapToPage(currentPage + 1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Forces every page to the pager's measured width, while the height spec is passed on
        // unchanged.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int childLeft = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(childLeft, 0, childLeft + width, child.getMeasuredHeight());
            }
            // The offset advances for GONE children too, so page i always starts at i times the
            // width and page indices stay aligned with scroll offsets.
            childLeft += width;
        }
        // Re-aligns after a size change, for example on page 2 after the width changes from 1080
        // to 720 the scroll goes to 1440; this is skipped while a snap or drag runs so the motion
        // is not cut off.
        if (scroller.isFinished() && !dragging) {
            scrollTo(currentPage * width, 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (pageChangeListener != null) {
            // l is the raw horizontal scroll offset in pixels; dividing it by getPageWidth gives
            // the fractional page.
            pageChangeListener.onPageScrolled(l);
        }
    }

    @Override
    public void computeScroll() {
        // True while the animation runs; each frame scrolls to the Scroller's position and asks
        // for another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (nextPage != INVALID_PAGE) {
            currentPage = Math.max(0, Math.min(nextPage, getChildCount() - 1));
            nextPage = INVALID_PAGE;
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(currentPage);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!eventInterceptionEnabled) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionX = ev.getX();
                lastMotionY = ev.getY();
                // A touch that lands while a snap is still animating is intercepted at once, so
                // the moving page can be caught.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - lastMotionX);
                float dy = Math.abs(ev.getY() - lastMotionY);
                // A drag starts only when the horizontal movement passes the touch slop and
                // outweighs the vertical one, so children keep their vertical gestures;
                // lastMotionX is reset so the first scroll delta starts here.
                if (dx > touchSlop && dx > dy) {
                    dragging = true;
                    lastMotionX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the children and routes it to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!eventInterceptionEnabled) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastMotionX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // When no child took the initial touch, events come here without passing the
                // intercept check, so the slop test is repeated.
                if (!dragging && Math.abs(ev.getX() - lastMotionX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A finger moving left lowers x and gives a positive delta, which scrolls
                    // towards later pages.
                    int deltaX = (int) (lastMotionX - ev.getX());
                    lastMotionX = ev.getX();
                    int maxScroll = Math.max(0, (getChildCount() - 1) * getPageWidth());
                    // Clamped to the pages' range, so there is no overscroll; for example 3 pages
                    // of 1080 px allow 0 to 2160.
                    int target = Math.max(0, Math.min(getScrollX() + deltaX, maxScroll));
                    scrollTo(target, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                int velocityX = (int) velocityTracker.getXVelocity();
                int width = getPageWidth();
                // Nearest page rounded at the half, for example width 1080: scroll 1700 gives
                // (1700+540)/1080 = 2, and scroll 1600 gives 2140/1080 = 1.
                int nearest = width > 0 ? (getScrollX() + width / 2) / width : currentPage;
                // Positive velocity means the finger moved right, which goes back a page; a fling
                // steps one page from currentPage, not from the nearest page.
                if (velocityX > SNAP_VELOCITY && currentPage > 0) {
                    snapToPage(currentPage - 1);
                } else if (velocityX < -SNAP_VELOCITY && currentPage < getChildCount() - 1) {
                    snapToPage(currentPage + 1);
                } else {
                    snapToPage(nearest);
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                snapToPage(currentPage);
                endDrag();
                break;
        }
        // Always consumes the event, so the following move and up events of the gesture keep
        // coming here.
        return true;
    }

    private void endDrag() {
        dragging = false;
        if (velocityTracker != null) {
            // The tracker is returned to the pool; the next onTouchEvent obtains a fresh one.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void snapToPage(int page) {
        page = Math.max(0, Math.min(page, getChildCount() - 1));
        nextPage = page;
        int delta = page * getPageWidth() - getScrollX();
        // Duration is 2 ms per pixel, capped at 600 ms, for example 200 px takes 400 ms and a full
        // 1080 px page 600 ms; a zero delta gives a zero duration, yet computeScroll still commits
        // nextPage and calls onPageSelected.
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.min(Math.abs(delta) * 2, 600));
        invalidate();
    }
}
