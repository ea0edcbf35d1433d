/*
 * Kinds of chart a GenericChartView can draw; only additive bars exist.
 */
package com.zenbetor.vitotrol.view.chart;

public enum ChartType {
	BarAdditive;
}
