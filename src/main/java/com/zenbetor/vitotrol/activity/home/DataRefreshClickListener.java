/*
 * Click listener that hands each click to a DataRefreshControl, passing the DataRefreshListener it
 * was built with and the clicked view. The control alone decides what the click does.
 */
package com.zenbetor.vitotrol.activity.home;

import android.view.View;

final class DataRefreshClickListener implements View.OnClickListener {

    private final DataRefreshControl control;
    private final DataRefreshListener listener;

    private DataRefreshClickListener(DataRefreshControl control, DataRefreshListener listener) {
        this.control = control;
        this.listener = listener;
    }

    public static View.OnClickListener create(DataRefreshControl control, DataRefreshListener listener) {
        return new DataRefreshClickListener(control, listener);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        control.onRefreshClicked(listener, view);
    }
}
