/*
 * Configures a ranged chart page for yearly data, with year-only labels stepped by calendar years
 * and top labels for the last full year and the one before. The single range covers all values, so
 * setupRadioGroup removes the range selector from the layout.
 */
package com.zenbetor.vitotrol.view.chart.vitotwin;

import android.content.Context;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.chart.ChartRange;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YearlyChartPage extends RangedChartPage {
    private List<ChartRange> ranges6;

    public YearlyChartPage(Context context, DataSeries diagram, int iconResId, String valueFormat) {
        super(context, diagram);
        initialize(context, diagram, iconResId, R.string.Diagrams_LastFullYear, R.string.Diagrams_LastFullYearButOne, valueFormat);
    }

    @Override
    public boolean isCumulative() {
        return false;
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.Diagrams_Comparison_AccumulatedYearly);
    }

    @Override
    public List<ChartRange> getSupportedRanges() {
        if(ranges6 == null) {
            ranges6 = new ArrayList<ChartRange>();
            // A single range spanning every value; with one range the radio group is set to GONE
            // because this page is not cumulative.
            ranges6.add(new ChartRange(getMaxRange(), -1, 1));
        }
        return ranges6;
    }

    @Override
    public String getDateFormat() {
        return "yyyy";
    }

    @Override
    public int getBasicCalendarField() {
        return Calendar.YEAR;
    }
}
