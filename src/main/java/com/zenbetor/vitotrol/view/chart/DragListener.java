/*
 * Callbacks told when a long-press drag on the chart starts and when it ends.
 */
package com.zenbetor.vitotrol.view.chart;

public interface DragListener {
	void onDragStart();
	void onDragEnd();
}
