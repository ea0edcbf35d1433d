/*
 * Runs on the Timer's background thread when the long-press delay expires and hands beginDrag over
 * to the UI thread. The chart view's context must be an Activity for the cast to succeed.
 */
package com.zenbetor.vitotrol.view.chart;

import android.app.Activity;

import java.util.TimerTask;

class LongPressTask extends TimerTask {

	final ChartTouchListener touchListener;

	LongPressTask(ChartTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void run() {
		Activity activity = (Activity) touchListener.chartView.getContext();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				touchListener.beginDrag();
			}
		});
	}
}
