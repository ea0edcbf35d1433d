/*
 * Turns a bar index into the date text a chart shows for that bar.
 */
package com.zenbetor.vitotrol.view.chart;

public interface ChartDateFormatter {

	String formatBarDate(int i);
}
