/*
 * Callback with a single no-argument method for being told that data has changed.
 */
package com.zenbetor.vitotrol.activity.menu;

public interface DataChangeListener {
    void onDataChanged();
}
