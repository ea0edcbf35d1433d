/*
 * Callbacks a chart view sends when its data or styles change and when a bar is selected.
 */
package com.zenbetor.vitotrol.view.chart;

public interface ChartListener {
	
	void onChartUpdated(GenericChartView view);
	void setValueSelected(int selectedIndex);
}
