/*
 * Turns touches on the chart into a long-press drag. A down event that the chart view accepts
 * through handleTouch starts a 100 ms timer, whose task calls beginDrag. Move events reach the
 * view only while dragging. Up, cancel and outside events stop a pending timer and end any drag,
 * notifying the drag handler and redrawing.
 */
package com.zenbetor.vitotrol.view.chart;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

/**
 * Handles long pressing and dragging for the bar chart
 */
public class ChartTouchListener implements View.OnTouchListener {
	final GenericChartView chartView;
	private Timer longPressTimer;

	public ChartTouchListener(GenericChartView chartView) {
		this.chartView = chartView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch(action) {
			case MotionEvent.ACTION_DOWN:
				if (chartView.handleTouch(event)) {
					startLongPress();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (chartView.isDragging()) {
					chartView.handleTouch(event);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				cancelLongPress();
				endDrag();
		}
		// Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture
		// coming to this listener.
		return true;
	}

	private void cancelLongPress() {
		if (longPressTimer != null) {
			longPressTimer.cancel();
			longPressTimer = null;
		}
	}

	private void endDrag() {
		if (chartView.isDragging()) {
			chartView.setDragging(false);
			if (chartView.dragHandler != null) {
				chartView.dragHandler.onDragEnd();
			}
			chartView.invalidate();
		}
	}

	private void startLongPress() {
		longPressTimer = new Timer();
		// Dragging starts after a 100 ms press
		longPressTimer.schedule(new LongPressTask(this), 100L);
	}

	final void beginDrag() {
		chartView.setDragging(true);
		if (chartView.dragHandler != null) {
			chartView.dragHandler.onDragStart();
		}
		chartView.invalidate();
	}
}
