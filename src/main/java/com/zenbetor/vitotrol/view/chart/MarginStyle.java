package com.zenbetor.vitotrol.view.chart;

/**
 * Characterize margins for charts with 2 entries and for charts
 * with more entries.
 * 
 */
public enum MarginStyle {
	/**
	 * Values are fractions of one bar width; 0.2 of a 50 px bar is 10 px.
	 */
	TWO_VALUES_MARGINS(0.2F, 0.15F),
	MORE_VALUES_MARGINS(0.1F, 0.1F),
	TWO_VALUES_MARGINS_VITOWIN(0.25F, 0.2F);

	float startMargin;
	float endMargin;

	MarginStyle(float pStartMargin, float pEndMargin) {
		startMargin = pStartMargin;
		endMargin = pEndMargin;
	}
}
