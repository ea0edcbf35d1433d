/*
 * Runnable that applies one captured ConnectionState to a DataRefreshControl through updateView.
 * The state is fixed when create is called, so a later run still shows the state from that moment.
 */
package com.zenbetor.vitotrol.activity.home;

import com.zenbetor.vitotrol.controller.ConnectionState;

final class DataRefreshRunnable implements Runnable {

    private final DataRefreshControl control;
    private final ConnectionState state;

    private DataRefreshRunnable(DataRefreshControl control, ConnectionState state) {
        this.control = control;
        this.state = state;
    }

    public static Runnable create(DataRefreshControl control, ConnectionState state) {
        return new DataRefreshRunnable(control, state);
    }

    @Override // java.lang.Runnable
    public void run() {
        control.updateView(state);
    }
}
