/*
 * Describes a yearly comparison chart page over a DataSeries that is not cumulative. It has a
 * localized title, a four-digit year pattern, YEAR as its calendar field and exactly one range.
 */
package com.zenbetor.vitotrol.view.chart;

import android.content.Context;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.plus.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YearsDiagramPage extends DiagramPage {
    private List<ChartRange> ranges4;

    public YearsDiagramPage(Context context, DataSeries statistics) {
        super(context, statistics);
        setStatistics(statistics);
    }

    @Override
    public boolean isCumulative() {
        return false;
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.Diagrams_comparison_years);
    }

    @Override
    public List<ChartRange> getSupportedRanges() {
        // The list is built once and cached. Its single range spans getMaxRange() and passes -1
        // where the weekly page passes a label string resource.
        if (ranges4 == null) {
            ranges4 = new ArrayList<>();
            ranges4.add(new ChartRange(getMaxRange(), -1, Calendar.YEAR));
        }
        return ranges4;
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
