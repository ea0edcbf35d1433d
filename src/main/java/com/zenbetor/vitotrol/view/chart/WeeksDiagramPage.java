/*
 * Describes a weekly comparison chart page over a DataSeries that is not cumulative. It supplies a
 * localized title, a week-and-year date pattern, week-of-year as its calendar field and a short
 * list of selectable ranges.
 */
package com.zenbetor.vitotrol.view.chart;

import android.content.Context;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.plus.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeeksDiagramPage extends DiagramPage implements AdjustedDatePage {
    private List<ChartRange> ranges3;

    public WeeksDiagramPage(Context context, DataSeries statistics) {
        super(context, statistics);
        setStatistics(statistics);
    }

    @Override
    public boolean isCumulative() {
        return false;
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.Diagrams_comparison_weeks);
    }

    @Override
    public List<ChartRange> getSupportedRanges() {
        // The list is built on the first call and cached in the field. getMaxRange() is read only
        // at that point, so a later change to it leaves the cached ranges as they were.
        if (ranges3 == null) {
            ranges3 = new ArrayList<>();
            ranges3.add(new ChartRange(clampRange(8), R.string.Diagrams_comparison_days_2months, Calendar.WEEK_OF_YEAR));
            // The 26-week option is added only when the maximum exceeds 8, and the "all" option
            // only when it exceeds 26. For example, a maximum of 10 gives two entries and a
            // maximum of 5 gives one.
            if (getMaxRange() > 8) {
                ranges3.add(new ChartRange(clampRange(26), R.string.Diagrams_comparison_months_6months, Calendar.WEEK_OF_YEAR));
            }
            if (getMaxRange() > 26) {
                ranges3.add(new ChartRange(getMaxRange(), R.string.Diagrams_comparison_all, Calendar.WEEK_OF_YEAR));
            }
        }
        return ranges3;
    }

    @Override
    public String getDateFormat() {
        return "ww, yyyy";
    }

    @Override
    public int getBasicCalendarField() {
        return Calendar.WEEK_OF_YEAR;
    }
}
