/*
 * Base fragment for Vitotwin diagram screens that show chart pages in a horizontal pager.
 * onContentViewCreated sets the layout, binds views, creates the pager control and styles the
 * title and total labels. initView then gets pages from the subclass's createPages, gives them to
 * the pager and calls onPagesReady. reloadContent refreshes every page's chart. As a DragListener,
 * it turns off pager swiping while a chart bar is being dragged.
 */
package com.zenbetor.vitotrol.view.chart.vitotwin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.activity.home.pages.HorizontalPagerControl;
import com.zenbetor.vitotrol.activity.home.pages.PagerCallback;
import com.zenbetor.vitotrol.activity.home.pages.PagerPage;
import com.zenbetor.vitotrol.activity.menu.information.diagrams.DiagramFragmentBase;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.chart.DragListener;

import java.util.List;

public abstract class VitotwinDiagramsFragmentWithPager extends DiagramFragmentBase implements PagerCallback, DragListener {

    public static final String TAG = VitotwinDiagramsFragmentWithPager.class.getSimpleName();
    HorizontalPagerControl pagerControl;
    @Bind(R.id.pagerControlsContainer)
    View pagerControlsContainer;
    @Bind(R.id.totalValueTextView)
    TextView totalValue;
    @Bind(R.id.totalValueLabelTextView)
    TextView totalValueLabel;


    @Override
    protected void initView() {
        // Relies on pagerControl, which onContentViewCreated creates.
        List<PagerPage> pages = createPages();
        setPages(pages);
        onPagesReady();
    }

    @Override
    protected void reloadContent() {
        refreshPageValues();
    }

    @Override
    protected void onContentViewCreated(View rootView, Bundle savedInstanceState) {
        setContentLayout(R.layout.vitotwin_diagram_fragment_with_pager, getHelpResId());
        ButterKnife.bind(this, rootView);

        pagerControl = new HorizontalPagerControl(rootView, this);
        // INVISIBLE hides the pager controls but keeps their layout space, unlike GONE.
        pagerControlsContainer.setVisibility(View.INVISIBLE);

        setTitle(getTitleRes(), true);
        styleTitle(rootView);

        applyTypeface(totalValueLabel);
        applyTypeface(totalValue);
    }

    @Override
    public void onDestroyView() {
        // The pager is released and dropped here, so onContentViewCreated must recreate it before
        // initView or reloadContent run again.
        ButterKnife.unbind(this);
        pagerControl.release();
        pagerControl = null;
        super.onDestroyView();
    }

    protected void styleTitle(View rootView) {
        Typeface semiBold = UiHelper.getBoldTypeface(rootView.getContext());
        TextView titleTextView = (TextView) rootView.findViewById(R.id.titleTextView);
        titleTextView.setTypeface(semiBold);
    }

    protected abstract List<PagerPage> createPages();

    protected abstract void onPagesReady();

    protected void applyTypeface(TextView textView) {
        textView.setTypeface(UiHelper.getArialTypeface(textView.getContext()));
    }

    private void setPages(List<PagerPage> pages) {
        pagerControl.setPages(pages);
    }

    private void refreshPageValues() {
        for (PagerPage pagerView : pagerControl.getPageViews()) {
            // Every page must be a RangedChartPage, otherwise this cast throws.
            RangedChartPage v = (RangedChartPage) pagerView;
            v.refreshChart();
        }
    }

    // PagerCallback
    @Override
    public void onPageScrolled() {

    }

    @Override
    public void onPageSettled() {

    }

    @Override
    public void onPageSelected(View currentPageView, int currentPage) {

    }

    @Override
    public boolean isNavigable() {
        return true;
    }

    @Override
    public boolean shouldShowTitle(int currentPage) {
        return true;
    }

    // DragListener

    @Override
    public void onDragStart() {
        // Swiping is blocked during a drag, so horizontal finger movement selects bars instead of
        // turning pages.
        pagerControl.setSwipeEnabled(false);
    }

    @Override
    public void onDragEnd() {
        pagerControl.setSwipeEnabled(true);
    }

    public TextView getTotalValueLabel() {
        return totalValueLabel;
    }

    public TextView getTotalValue() {
        return totalValue;
    }

    public View getPagerControlsContainer() {
        return pagerControlsContainer;
    }
}
