/*
 * Turns touches on a VitotwinChartView into bar selection and a drag mode. A down event on a bar
 * selects it and starts a 100 ms timer whose task switches dragging on. An up, cancel or outside
 * event stops the timer and ends the drag. Move events reselect bars only while dragging, and the
 * DragListener is told when a drag starts and ends.
 */
package com.zenbetor.vitotrol.view.chart.vitotwin;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

public class ChartTouchListener implements View.OnTouchListener {
    final VitotwinChartView view;
    private Timer timer;

    public ChartTouchListener(VitotwinChartView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (view.handleTouchEvent(event)) {
                    scheduleDrag();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                // The timer is cancelled before the drag ends, so a pending task cannot start
                // dragging after the finger lifts.
                cancelTimer();
                endDragging();
                break;
            case MotionEvent.ACTION_MOVE:
                if (view.isDragging()) {
                    view.handleTouchEvent(event);
                }
                break;
            default:
                // no op
        }
        // Every event is consumed, which keeps the move and up events of the gesture arriving
        // here.
        return true;
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void endDragging() {
        if (view.isDragging()) {
            view.setDragging(false);
            if (view.dragHandler != null) {
                view.dragHandler.onDragEnd();
            }
            view.invalidate();
        }
    }

    private void scheduleDrag() {
        timer = new Timer();
        timer.schedule(new DragTimerTask(this), 100);
    }

    /**
     * DragTimerTask calls this on the UI thread. The drag handler hears about it, and the pager
     * fragment, for example, turns off swiping.
     */
    final void startDragging() {
        view.setDragging(true);
        if (view.dragHandler != null) {
            view.dragHandler.onDragStart();
        }
        view.invalidate();
    }

}
