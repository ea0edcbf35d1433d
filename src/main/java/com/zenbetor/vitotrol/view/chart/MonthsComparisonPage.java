/*
 * Diagram page comparing values month by month. It is non-cumulative, uses MONTH as its calendar
 * field and a month-and-year date pattern. Its range choices grow with the amount of data reported
 * by getMaxRange.
 */
package com.zenbetor.vitotrol.view.chart;

import android.content.Context;

import com.zenbetor.vitotrol.plus.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthsComparisonPage extends DiagramPage {
	private List<ChartRange> supportedRanges;

	public MonthsComparisonPage(Context context, com.zenbetor.vitotrol.controller.data.consumption.DataSeries currentStatistics) {
		super(context, currentStatistics);
		setStatistics(currentStatistics);
	}

	@Override
	public boolean isCumulative() {
		return false;
	}

	@Override
	public String getTitle() {
		return getContext().getString(R.string.Diagrams_comparison_months);
	}

	@Override
	public List<ChartRange> getSupportedRanges() {
		// The list is built once and cached, so later changes in getMaxRange neither add nor
		// remove ranges. Example: a max range of 10 yields only the 6-month and 1-year entries.
		if (supportedRanges == null) {
			supportedRanges = new ArrayList<>();
			supportedRanges.add(new ChartRange(clampRange(6), R.string.Diagrams_comparison_months_6months, Calendar.MONTH));
			// Only use one-year range if more data is available
			if (getMaxRange() > 6) {
				supportedRanges.add(new ChartRange(clampRange(12), R.string.Diagrams_comparison_months_1year, Calendar.MONTH));
			}
			// Only use all-years range if more than 1 year of data is available
			if (getMaxRange() > 12) {
				supportedRanges.add(new ChartRange(getMaxRange(), R.string.Diagrams_comparison_all, Calendar.MONTH));
			}
		}
		return supportedRanges;
	}

	@Override
	public String getDateFormat() {
		// LLLL is the stand-alone full month name, followed by the four-digit year.
		return "LLLL yyyy";
	}

	@Override
	public int getBasicCalendarField() {
		return Calendar.MONTH;
	}
}
