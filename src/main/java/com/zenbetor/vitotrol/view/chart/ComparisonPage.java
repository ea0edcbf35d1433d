/*
 * Chart page that compares single days. It offers a week range, adds a month range when the series
 * holds more than 8 values and an all-values range above 31, and labels each bar with its full
 * weekday date.
 */
package com.zenbetor.vitotrol.view.chart;

import android.content.Context;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.plus.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ComparisonPage extends DiagramPage {
	
	private List<ChartRange> ranges;
	
	public ComparisonPage(Context context, DataSeries statistics2) {
		super(context, statistics2);
		
		// This call stores the series, validates the ranges and sets up the chart and the buttons.
		setStatistics(statistics2);
	}
	
	@Override
	public boolean isCumulative() {
		return false;
	}
	
	@Override
	public String getTitle() {
		return getContext().getString(R.string.Diagrams_comparison_days);
	}
	
			
		@Override
	public List<ChartRange> getSupportedRanges() {
		// The list is built once and cached. clampRange keeps the week and month counts within the
		// value count, so 5 values give a single range of 5.
		if( ranges == null ) {
			ranges = new ArrayList<ChartRange>();
			ranges.add( new ChartRange(clampRange(8), R.string.Diagrams_comparison_days_week, Calendar.DAY_OF_WEEK) );
			if( getMaxRange() > 8 ) {
				ranges.add( new ChartRange(clampRange(31), R.string.Diagrams_comparison_days_month, Calendar.DAY_OF_YEAR) );
			}
			if( getMaxRange() > 31 ) {
				ranges.add( new ChartRange(getMaxRange(), R.string.Diagrams_comparison_all, Calendar.DAY_OF_YEAR) );
			}
		}
		return ranges;
	}

	@Override
	public String getDateFormat() {
		return "EEEE, dd MMMM yyyy";
	}

	@Override
	public int getBasicCalendarField() {
		return Calendar.DAY_OF_MONTH;
	}
	
}
