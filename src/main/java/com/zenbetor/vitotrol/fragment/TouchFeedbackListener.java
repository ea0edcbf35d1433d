/*
 * Clears a view's pressed state when the finger lifts, posted so it runs after the view's own
 * handling; returning false leaves click handling to the view.
 */
package com.zenbetor.vitotrol.fragment;

import android.view.MotionEvent;
import android.view.View;

class TouchFeedbackListener implements View.OnTouchListener {
    final AbstractVitotrolFragment fragment;

    TouchFeedbackListener(AbstractVitotrolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            view.post(() -> view.setPressed(false));
        }
        return false;
    }
}
