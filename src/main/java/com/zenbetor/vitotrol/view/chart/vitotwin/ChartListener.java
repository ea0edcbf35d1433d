/*
 * Callbacks that VitotwinChartView sends to its renderers when the selected bar or the chart data
 * changes.
 */
package com.zenbetor.vitotrol.view.chart.vitotwin;

public interface ChartListener {
    void onSelectedIndexChanged(int index);

    void onChartUpdated(VitotwinChartView view);
}
