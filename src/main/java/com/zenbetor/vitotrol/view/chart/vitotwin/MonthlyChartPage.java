/*
 * Configures a ranged chart page for monthly data, passing the last-full-month label strings to
 * the shared initialization. Bars are labelled with stand-alone month and year dates stepped by
 * calendar months, and up to three ranges are offered.
 */
package com.zenbetor.vitotrol.view.chart.vitotwin;

import android.content.Context;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.chart.ChartRange;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthlyChartPage extends RangedChartPage {
    private List<ChartRange> ranges5;

    public MonthlyChartPage(Context context, DataSeries values, int iconResId, String valueFormat) {
        super(context, values);
        initialize(context, values, iconResId, R.string.Diagrams_LastFullMonth, R.string.Diagrams_LastFullMonthButOne, valueFormat);
    }

    @Override
    public boolean isCumulative() {
        return false;
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.Diagrams_Comparison_AccumulatedMonthly);
    }

    @Override
    public List<ChartRange> getSupportedRanges() {
        // Built once and cached: 6 months (clamped), a year only with more than 6 values, and all
        // values only with more than 12; e.g. 10 values give ranges of 6 and 10.
        if(ranges5 == null) {
            ranges5 = new ArrayList<ChartRange>();
            ranges5.add(new ChartRange(clampRange(6), R.string.Diagrams_comparison_months_6months, 2));
            if(getMaxRange() > 6)
                ranges5.add(new ChartRange(clampRange(12), R.string.Diagrams_comparison_months_1year, 2));
            if(getMaxRange() > 12)
                ranges5.add(new ChartRange(getMaxRange(), R.string.Diagrams_comparison_all, 2));
        }
        return ranges5;
    }

    @Override
    public String getDateFormat() {
        return "LLLL yyyy"; // "LLLL" = Stand alone month in year
    }

    @Override
    public int getBasicCalendarField() {
        return Calendar.MONTH;
    }
}
