/*
 * Lets a chart page state its selectable ranges and whether its values accumulate.
 */
package com.zenbetor.vitotrol.view.chart;

import java.util.List;

public interface ChartPage {

	List<ChartRange> getSupportedRanges();
	
	public boolean isCumulative();
	
}
