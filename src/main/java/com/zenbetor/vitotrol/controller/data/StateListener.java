/*
 * Callback that receives a data point's new access mode when it changes.
 */
package com.zenbetor.vitotrol.controller.data;

public interface StateListener {
    public void onStateChanged(AccessMode state);
}
