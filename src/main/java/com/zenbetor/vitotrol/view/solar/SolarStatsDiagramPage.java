/*
 * Diagram page for solar statistics. The data-series constructor applies solar line and gradient
 * colors and then passes the series to setStatistics. The remaining overrides fix the page as
 * non-cumulative with a single supported range, a full-day date format, day-of-month steps and no
 * title.
 */
package com.zenbetor.vitotrol.view.solar;

import android.content.Context;
import android.util.AttributeSet;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.chart.ChartRange;
import com.zenbetor.vitotrol.view.chart.ChartSeriesStyle;
import com.zenbetor.vitotrol.view.chart.DiagramPage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SolarStatsDiagramPage extends DiagramPage {

    private List<ChartRange> supportedRanges;

    /**
     * This constructor sets neither a style nor statistics; only the data-series constructor does.
     */
    public SolarStatsDiagramPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SolarStatsDiagramPage(Context context, DataSeries dataSeries) {
        super(context, dataSeries);
        // The style is set before setStatistics is given the series.
        setDefaultStyle(new ChartSeriesStyle()
                .withLineColor(getResources().getColor(R.color.chart_solar_selected))
                .withTopColor(getResources().getColor(R.color.chart_solar_gradient_start))
                .withBottomColor(getResources().getColor(R.color.chart_solar_gradient_end))
        );
        setStatistics(dataSeries);
    }

    @Override
    public boolean isCumulative() {
        return false;
    }

    @Override
    public List<ChartRange> getSupportedRanges() {
        // Built on the first call and cached, so every caller gets the same one-element list
        // instance.
        if (supportedRanges == null) {
            supportedRanges = new ArrayList<ChartRange>();
            supportedRanges.add(new ChartRange(clampRange(8), -1, 7));
        }
        return supportedRanges;
    }

    @Override
    public String getDateFormat() {
        // Full weekday name, two-digit day, full month name and four-digit year, in pattern
        // letters of the standard date formatter.
        return "EEEE, dd MMMM yyyy";
    }

    @Override
    public int getBasicCalendarField() {
        return Calendar.DAY_OF_MONTH;
    }

    @Override
    public String getTitle() {
        return null;
    }
}
