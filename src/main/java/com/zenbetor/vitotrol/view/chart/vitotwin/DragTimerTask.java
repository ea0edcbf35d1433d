/*
 * Fires on the Timer thread once the drag delay has passed. It posts startDragging to the UI
 * thread, because that call changes view state and invalidates the view.
 */
package com.zenbetor.vitotrol.view.chart.vitotwin;

import android.app.Activity;
import android.content.Context;

import java.util.TimerTask;

class DragTimerTask extends TimerTask {

    final ChartTouchListener touchListener;

    DragTimerTask(ChartTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        // The view's context must be an Activity, otherwise this cast throws.
        Context ctx = touchListener.view.getContext();
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                touchListener.startDragging();
            }
        });
    }

}
