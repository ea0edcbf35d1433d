/*
 * Turns a bar or point index into an x offset using the margin fractions in margins, which starts
 * as MORE_VALUES_MARGINS.
 */
package com.zenbetor.vitotrol.view.chart;

public abstract class ChartGeometry {

	public MarginStyle margins = MarginStyle.MORE_VALUES_MARGINS;

   public float getBarPosition(float i, float width,int barCount) {
		// The last bar subtracts startMargin and the others subtract endMargin: bar 2 of 5, with
		// width 10 and margins of 0.1, gives (3 - 0.1) * 10 = 29.
		return (i == (barCount - 1)) ?
							(i + 1 - margins.startMargin )*width
							:(i + 1 - margins.endMargin )*width;
	}

	public float getPointPosition(float i,  float barWidth) {
		return (i == 0) ? margins.startMargin*barWidth
				:(i+margins.endMargin)*barWidth;
	}
}
