/*
 * Holds one chart series' colours and an optional pattern drawable. Each with-method sets one
 * field and returns the same instance, so a style can be built in one chained expression.
 */
package com.zenbetor.vitotrol.view.chart;

import android.graphics.drawable.Drawable;

public class ChartSeriesStyle {

	public int lineColor;
	public int topColor;
	public int bottomColor;
	public Drawable pattern;

	public ChartSeriesStyle withLineColor(int lineColor) {
		this.lineColor = lineColor;
		return this;
	}
	
	public ChartSeriesStyle withTopColor(int topColor) {
		this.topColor = topColor;
		return this;
	}
	
	public ChartSeriesStyle withBottomColor(int bottomColor) {
		this.bottomColor = bottomColor;
		return this;
	}

	public ChartSeriesStyle withPattern(Drawable pattern) {
		this.pattern = pattern;
		return this;
	}
}
