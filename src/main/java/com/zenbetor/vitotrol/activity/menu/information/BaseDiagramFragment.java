/*
 * Abstract fragment that shows diagram pages in a horizontal pager and keeps chart dragging from
 * turning pages. onContentViewCreated sets the pager layout, creates the pager control with a
 * fixed callback, sets the title and makes the title bold. initView then takes the pages from the
 * subclass's createPages, hands them to the pager and registers the fragment as drag handler on
 * each. reloadContent redraws every page's chart, and drag start and end switch pager swiping off
 * and on. buildPages lets subclasses turn timer series into pages.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.activity.home.pages.HorizontalPagerControl;
import com.zenbetor.vitotrol.activity.home.pages.PagerCallback;
import com.zenbetor.vitotrol.activity.home.pages.PagerPage;
import com.zenbetor.vitotrol.activity.menu.information.diagrams.DiagramFragmentBase;
import com.zenbetor.vitotrol.modules.model.TimerSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.chart.ComparisonPage;
import com.zenbetor.vitotrol.view.chart.DiagramPage;
import com.zenbetor.vitotrol.view.chart.DragListener;
import com.zenbetor.vitotrol.view.chart.MonthsComparisonPage;
import com.zenbetor.vitotrol.view.chart.WeeksDiagramPage;
import com.zenbetor.vitotrol.view.chart.YearsDiagramPage;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseDiagramFragment extends DiagramFragmentBase implements DragListener {

    public static final String TAG = BaseDiagramFragment.class.getSimpleName();

    /**
     * Created in onContentViewCreated and null before it; setPages, refreshDiagrams and both drag
     * callbacks dereference it.
     */
    private HorizontalPagerControl pagerControl;

    @Override
    protected void initView() {

        // onContentViewCreated must run before this, because setPages goes through pagerControl, which
        // onContentViewCreated creates.
        List<PagerPage> pages = createPages();
        setPages(pages);
        setHelpAction(getHelpResId());
    }

    @Override
    protected void reloadContent() {
        refreshDiagrams();
    }

    @Override
    protected void onContentViewCreated(View rootView, Bundle savedInstanceState) {

        int layoutResId = R.layout.home_fragment_with_pager;

        setContentLayout(layoutResId, 0);

        // The pager can always be navigated and ignores scroll, settle and selection events; only
        // title visibility depends on the page.
        PagerCallback pagerCallback = new PagerCallback() {
            @Override
            public boolean isNavigable() {
                return true;
            }

            @Override
            public boolean shouldShowTitle(int position) {
                // Titles show from position 2 on: positions 0 and 1 return false, position 2
                // returns true.
                return position >1;
            }

            @Override
            public void onPageScrolled() {
                // nothing
            }

            @Override
            public void onPageSettled() {
                // nothing
            }

            @Override
            public void onPageSelected(View view, int position) {
                // nothing
            }
        };
        pagerControl = new HorizontalPagerControl(rootView, true, pagerCallback);
        setTitle(getTitleRes(), true);

        applyTitleFont(rootView);

    }

    protected void applyTitleFont(View rootView) {
        Context context = rootView.getContext();
        Typeface typeface = UiHelper.getBoldTypeface(context);
        TextView textView = ButterKnife.<TextView>findById(rootView, R.id.titleTextView);
        textView.setTypeface(typeface);
    }

    /**
     * Every page must be a DiagramPage or the cast throws ClassCastException; registering this
     * fragment as drag handler is what lets onDragStart and onDragEnd reach the pager.
     */
    private void setPages(List<PagerPage> pages) {
        pagerControl.setPages(pages);
        for (PagerPage pp : pages) {
            DiagramPage page = (DiagramPage) pp;
            page.setDraggingHandler(this);
        }
    }

    private void refreshDiagrams() {
        List<PagerPage> pages = pagerControl.getPageViews();
        for (PagerPage pp : pages) {
            DiagramPage page = (DiagramPage) pp;
            page.refreshChart();
        }
    }

    @Override
    public void onDragStart() {
        // Swiping is off while a chart is dragged, so the gesture is not taken as a page change;
        // it stays off until onDragEnd runs.
        pagerControl.setSwipeEnabled(false);
    }

    @Override
    public void onDragEnd() {
        pagerControl.setSwipeEnabled(true);
    }

    /**
     * Adds pages in the fixed order day, week, month, year, skipping each null series; null
     * settings give an empty list. With only week and year series set, the list holds a
     * WeeksDiagramPage then a YearsDiagramPage.
     */
    public List<PagerPage> buildPages(TimerSettings settings) {
        List<PagerPage> pages = new LinkedList<>();
        if (settings != null) {
            if (settings.getDaySeries() != null) {
                pages.add(new ComparisonPage(getActivity(), settings.getDaySeries()));
            }
            if (settings.getWeekSeries() != null) {
                pages.add(new WeeksDiagramPage(getActivity(), settings.getWeekSeries()));
            }
            if (settings.getMonthSeries() != null) {
                pages.add(new MonthsComparisonPage(getActivity(), settings.getMonthSeries()));
            }
            if (settings.getYearSeries() != null) {
                pages.add(new YearsDiagramPage(getActivity(), settings.getYearSeries()));
            }
        }

        return pages;
    }


    /**
     * Called from initView; each returned page must be a DiagramPage because setPages casts it.
     */
    protected abstract List<PagerPage> createPages();

}
