/*
 * Drives a HorizontalPager, its page indicator, the arrow buttons and the title for code that owns
 * a plain view. The constructor binds the views under a root, adds a placeholder page and
 * registers the pager's page change listener; setPages later puts in the real pages. Scroll events
 * move the indicator and notify the callback. Settled pages update the title, indicator and
 * arrows. Arrow clicks pass through PreviousPageClickListener and NextPageClickListener to
 * goToPreviousPage and goToNextPage. release drops the callback and most view references, after
 * which the listener's null checks make it skip all its work.
 */
package com.zenbetor.vitotrol.activity.home.pages;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.pager.HorizontalPager;
import com.zenbetor.vitotrol.view.pager.PageChangeListener;
import com.zenbetor.vitotrol.view.pager.PagerControl;

import java.util.LinkedList;
import java.util.List;

/**
 * Wrapper class for using the horizontal pager and its control inside a "normal" view.
 */
public class HorizontalPagerControl {
    @SuppressWarnings("unused")
    private static final String TAG = HorizontalPagerControl.class.getSimpleName();

    @Bind(R.id.h_pager)
    HorizontalPager pager;

    @Bind(R.id.h_control)
    PagerControl pagerControl;

    @Bind(R.id.leftArrowImageButton)
    ImageButton leftArrowButton;

    @Bind(R.id.rightArrowImageButton)
    ImageButton rightArrowButton;

    @Bind(R.id.titleTextView)
    TextView titleTextView;

    /**
     * Receives the page events; null after release.
     */
    PagerCallback callback;

    private PageChangeListener pagerListener = new PageChangeListener() {

        @Override
        public void onPageScrolled(final int scrollX) {
            if (callback != null) {
                if (pager != null) {
                    // The pager's scroll event is forwarded as callback.onPageScrolled().
                    // onPageSelected below forwards callback.onPageSelected().
                    callback.onPageScrolled();
                    // Scroll pixels per indicator pixel. For example, 3 pages of 400 px over a 300
                    // px wide indicator give 1200 / 300 = 4, so a scrollX of 800 puts the
                    // indicator at 200.
                    final float pointsPerPage = (float) (pager.getPageWidth() * pager.getChildCount()) / pagerControl.getWidth();
                    pagerControl.setPosition((int) (scrollX / pointsPerPage));
                }
            }
        }

        @Override
        public void onPageSelected(int page) {
            // Skips everything once release has nulled the references. The title and onPageSettled
            // are updated on every settle. onPageSelected fires only when page is within the
            // indicator's range and differs from its current page, so settling back on the same
            // page does not select it again.
            if (pagerControl != null && titleTextView != null && callback != null && pager != null) {
                updateTitle();
                callback.onPageSettled();

                if (pagerControl.getNumPages() > page) {
                    if (pagerControl.getCurrentPage() != page) {
                        pagerControl.setCurrentPage(page);
                        callback.onPageSelected(pager.getChildAt(page), page);
                    }
                }
                updateArrows();
            }
        }
    };

    /**
     * GONE hides the indicator and also frees the space it would take.
     */
    public HorizontalPagerControl(final View view, final boolean hideControl, final PagerCallback callback) {
        this(view, callback);
        if (hideControl) {
            pagerControl.setVisibility(View.GONE);
        }
    }

    public HorizontalPagerControl(final View root, final PagerCallback callback) {
        this.callback = callback;

        ButterKnife.bind(this, root);

        // add one empty initial page
        pager.addView(new PagerPage(root.getContext()) {
            @Override
            public String getTitle() {
                return "Initial empty page";
            }
        });
        pagerControl.setNumPages(pager.getChildCount());
        pager.setPageChangeListener(pagerListener);

        leftArrowButton.setOnClickListener(PreviousPageClickListener.create(this, callback));
        rightArrowButton.setOnClickListener(NextPageClickListener.create(this, callback));

    }

    /**
     * Scrolls one page back only when the callback allows navigation.
     */
    final void goToPreviousPage(final PagerCallback callback, final View view) {
        if (callback.isNavigable()) {
            pager.scrollToPreviousPage();
        }
    }

    /**
     * Scrolls one page forward only when the callback allows navigation.
     */
    final void goToNextPage(final PagerCallback callback, final View view) {
        if (callback.isNavigable()) {
            pager.scrollToNextPage();
        }
    }

    /**
     * Detaches this class from the UI.
     */
    public void release() {
        callback = null;
        pager = null;
        pagerControl = null;
        leftArrowButton = null;
        rightArrowButton = null;
    }

    private void setArrowVisibility(boolean showLeft, boolean showRight) {
        leftArrowButton.setVisibility(showLeft ? View.VISIBLE : View.INVISIBLE);
        rightArrowButton.setVisibility(showRight ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Replaces all pages and refreshes heating circuit pages before they are attached. The current
     * index is kept if it still fits, otherwise it is reset to 0: with the pager on page 3 and two
     * new pages, it returns to page 0. The indicator, arrows and title are then brought in line
     * with the pager.
     */
    public void setPages(final List<PagerPage> pages) {
        pager.removeAllViews();
        for (PagerPage page : pages) {
            if (page instanceof HomeHeatingCircuitPage) {
                ((HomeHeatingCircuitPage) page).updateViews();
            }
            pager.addView(page);
        }
        if (pager.getCurrentPage() >= pager.getChildCount()) {
            pager.setCurrentPage(0);
        } else {
            pager.setCurrentPage(pager.getCurrentPage());
        }
        pagerControl.setNumPages(pager.getChildCount());
        pagerControl.setCurrentPage(pager.getCurrentPage());
        updateArrows();
        updateTitle();
    }

    /**
     * The left arrow shows unless the first page is current, the right arrow unless the last page
     * is. With 3 pages, page 0 shows only the right arrow and page 2 only the left; a single page
     * shows neither.
     */
    final void updateArrows() {
        boolean bLeft = pagerControl.getCurrentPage() > 0;
        boolean bRight = pagerControl.getCurrentPage() < pagerControl.getNumPages() - 1;
        setArrowVisibility(bLeft, bRight);
    }

    /**
     * Sets the title only when a title view and a current page exist and the callback allows a
     * title for this page count.
     */
    final void updateTitle() {
        if (titleTextView != null && getCurrentPageView() != null && callback.shouldShowTitle(pagerControl.getNumPages())) {
            titleTextView.setText(getCurrentPageView().getTitle());
        }
    }

    public PagerPage getCurrentPageView() {
        return (PagerPage) pager.getChildAt(pager.getCurrentPage());
    }

    public List<PagerPage> getPageViews() {
        List<PagerPage> list = new LinkedList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            list.add((PagerPage) pager.getChildAt(i));
        }
        return list;
    }

    /**
     * Swiping stays off with one page or none, whatever enable says.
     */
    public void setSwipeEnabled(boolean enable) {
        pager.setEventInterceptionEnabled(enable && pager.getChildCount() > 1);
    }
}
