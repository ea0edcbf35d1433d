/*
 * Base page hosting a chart view, a replaceable header and a radio group of up to three ranges.
 * The constructor only inflates the layout, so subclasses must call initialize. initialize stores
 * the data, validates and selects the subclass ranges, pushes the data to the chart and sets up
 * the buttons. Button changes go through selectRange to the chart view. The page is also the
 * chart's date formatter, using the subclass date pattern and calendar field.
 */
package com.zenbetor.vitotrol.view.chart.vitotwin;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenbetor.vitotrol.activity.home.pages.PagerPage;
import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.LocaleUtils;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.chart.ChartDateFormatter;
import com.zenbetor.vitotrol.view.chart.ChartPage;
import com.zenbetor.vitotrol.view.chart.ChartRange;
import com.zenbetor.vitotrol.view.chart.ChartSeriesStyle;
import com.zenbetor.vitotrol.view.chart.DragListener;

import java.text.SimpleDateFormat;
import java.util.List;

public abstract class RangedChartPage extends PagerPage implements ChartPage, ChartDateFormatter {

    /**
     * Button ids in range order: range i is shown on radioIds[i], which caps a page at three
     * ranges.
     */
    private static final int[] radioIds = new int [] {
        R.id.radio_range_1,
        R.id.radio_range_2,
        R.id.radio_range_3
    };
    List<ChartRange> ranges;
    private DataSeries statistics;
    private VitotwinChartView chartView;
    private ViewGroup headerContainer;
    private RadioGroup rangeGroup;
    private ChartRange selectedRange;
    private View rootView;
    private DragListener dragHandler;

    /**
     * The diagram is not kept here; statistics stays null until initialize runs.
     */
    public RangedChartPage(Context context, DataSeries diagram) {
        super(context);

        inflateViews(context);
    }

    public void initialize(Context context, DataSeries diagram, int iconResId, int topLabelId1, int topLabelId2, String valueFormat) {
        // Must be set before getSupportedRanges, since subclasses build ranges from getMaxRange,
        // which reads statistics.
        this.statistics = diagram;
        ranges = validateRanges(getSupportedRanges());
        selectedRange = ranges.get(0);
        getChartView().setReferenceCalendar(diagram.getReferenceDate());

        // setupRadioGroup later installs its listener before checking the first button, so the
        // chart may be sent the first range twice.
        refreshChart();
        setupRadioGroup(isCumulative());

        chartView.setIcon(context, iconResId);
        chartView.setTopLabels(context, topLabelId1, topLabelId2);
        chartView.setTopLabelFormatString(valueFormat);
    }

    /**
     * Throws an Error for a null list, a size outside 1 to 3, or any range longer than the data;
     * e.g. 5 values and a 6-value range fail.
     */
    private List<ChartRange> validateRanges(List<ChartRange> supportedRanges) {
        if(supportedRanges == null) throw new Error("Supported ranges can't be null"); // manual restrains
        if(supportedRanges.size() < 1 || supportedRanges.size() > 3) throw new Error("Supported ranges should be between 1 and 3");
        for (ChartRange range : supportedRanges) { // automatic restraints
            if(range.getCount() > statistics.getValueCount()) {
                throw new Error("One of provided ranges contain: " + range.getCount() + " while the chart can contain maximum: " + statistics.getValueCount() + " values.");
            }
        }
        return supportedRanges;
    }

    public DataSeries getChartStatistics() {
        return statistics;
    }

    public void setDefaultStyle(ChartSeriesStyle style) {
        chartView.setDefaultStyle(style);
    }

    public abstract int getBasicCalendarField();
    public abstract String getDateFormat();

    private void inflateViews(Context context) {
        // Inflates into this page as the parent and registers the page as the chart's date
        // formatter.
        rootView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.vitotwin_histogram_layout, (ViewGroup)this);
        headerContainer = (ViewGroup)rootView.findViewById(R.id.chartHeaderView);
        chartView = (VitotwinChartView)rootView.findViewById(R.id.chartView);
        chartView.setChartDateFormatter(this);
        rangeGroup = (RadioGroup)rootView.findViewById(R.id.tripleRadioGroup);
        if(dragHandler != null)
            chartView.setDragHandler(dragHandler);
        setArialTypeface(rootView);
    }

    /**
     * Sets all three buttons bold, even those that setupRadioGroup later hides.
     */
    protected void setArialTypeface(View view) {
        // Change font of 3 radiobuttons
        Typeface arialBold = UiHelper.getBoldTypeface(view.getContext());
        for(int id : radioIds) {
            RadioButton xBtn = (RadioButton)view.findViewById(id);
            xBtn.setTypeface(arialBold);
        }
    }

    /**
     * Checks only the ids of existing ranges; an unmatched id maps to index 0.
     */
    protected int indexOfRadioButton(int radioId) {
        int ret = 0;
        for (int i = 0; i < ranges.size(); i++) {
            if(radioId == radioIds[i])
                ret = i;
        }
        return ret;
    }

    protected void setupRadioGroup(boolean cumulative) {
        // Fewer than two ranges hide the group: cumulative pages keep its space (INVISIBLE),
        // others drop it (GONE).
        int visibility = ranges.size() < 2 ? cumulative ? View.INVISIBLE : View.GONE : View.VISIBLE;
        rangeGroup.setVisibility(visibility);
        if(visibility == View.VISIBLE) {
            rangeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    selectRange(ranges.get(indexOfRadioButton(checkedId)));
                }
            });

            // Backgrounds are read from the first, second and last child before reassignment; e.g.
            // with two ranges, button 0 gets the left shape and button 1 the right one.
            Drawable bgLeft = rangeGroup.getChildAt(0).getBackground();
            Drawable bgMiddle = rangeGroup.getChildAt(1).getBackground();
            Drawable bgRight = rangeGroup.getChildAt(rangeGroup.getChildCount() - 1).getBackground();

            for (int i = 0; i < ranges.size(); i++) {
                RadioButton btn = (RadioButton) findViewById(radioIds[i]);
                btn.setText(ranges.get(i).getLabelResId());
                btn.setVisibility(View.VISIBLE);

                if (i == 0) {
                    btn.setChecked(true);
                    btn.setBackgroundDrawable(bgLeft);
                } else if (i == ranges.size() - 1) {
                    btn.setBackgroundDrawable(bgRight);
                } else {
                    btn.setBackgroundDrawable(bgMiddle);
                }
            }
            // Buttons beyond the range count are removed from the layout.
            for (int i = ranges.size(); i < 3; i++) {
                RadioButton btn = (RadioButton) findViewById(radioIds[i]);
                btn.setVisibility(View.GONE);
            }
        }
    }

    public void selectRange(ChartRange range) {
        selectedRange = range;
        getChartView().applyRange(range);
    }

    public VitotwinChartView getChartView() {
        return chartView;
    }

    /**
     * Re-sends the statistics and reapplies the current range so the chart redraws with the same
     * selection.
     */
    public void refreshChart() {
        getChartView().setChartStatistics(getChartStatistics());
        selectRange(selectedRange);
    }

    public void setChartHeaderView(View headerView) {
        // Any earlier header is removed, so getChartHeaderView returns the latest one.
        headerContainer.removeAllViews();
        headerContainer.addView(headerView);
    }

    public View getChartHeaderView() {
        return headerContainer.getChildAt(0);
    }

    /**
     * Stored and applied straight away when the chart view already exists.
     */
    public void setDraggingHandler(DragListener handler) {
        dragHandler = handler;
        if (chartView != null)
            chartView.setDragHandler(handler);
    }

    @Override
    public String formatBarDate(int index) {
        // Formats the date that lies index steps of the subclass calendar field before the
        // reference date, in the supported locale.
        return new SimpleDateFormat(getDateFormat(), LocaleUtils.getSupportedLocale()).format(statistics.getDateBefore(index, getBasicCalendarField())).toString();
    }

    protected int getMaxRange() {
        return statistics.getValueCount();
    }

    /**
     * Example: a requested 12 with 8 values yields 8.
     */
    protected int clampRange(int range) {
        return Math.min(range, getMaxRange());
    }
}
