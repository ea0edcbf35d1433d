/*
 * An immutable description of one range; count can be read either through the public final field
 * or through getCount, and both return the same value.
 */
package com.zenbetor.vitotrol.view.chart;

/**
 * One selectable range of a chart page: how many bars it shows, the string resource of its radio
 * button label (-1 for none) and the Calendar field its date labels step by.
 */
public class ChartRange {
	public final int count;
	private final int labelResId;
	private final int calendarField;

	public ChartRange(int count, int labelResId, int calendarField) {
		this.count = count;
		this.labelResId = labelResId;
		this.calendarField = calendarField;
	}

	public int getCount() {
		return count;
	}

	public int getLabelResId() {
		return labelResId;
	}

	public int getCalendarField() {
		return calendarField;
	}
}
