/*
 * Generic base for controllers of one data type. Subclasses implement refresh and write and push
 * results or errors to two listener lists, which are notified in insertion order.
 */
package com.zenbetor.vitotrol.controller;

import com.zenbetor.vitotrol.comm.rest.error.DataError;

import java.util.ArrayList;
import java.util.List;

public abstract class DataController<T> {
    public static final String TAG = DataController.class.getSimpleName();
    /**
     * Starts true; subclasses can change it through this protected field.
     */
    protected boolean enabled = true;

    private List<DataListener<T>> dataListeners;
    private List<DataErrorListener> errorListeners;

    public DataController() {
        dataListeners = new ArrayList<>();
        errorListeners = new ArrayList<>();
    }

    public abstract void refresh();

    public abstract void write(T data);

    /**
     * Listeners must not be added or removed during notification, since changing an ArrayList
     * while a for-each loop runs over it throws ConcurrentModificationException.
     */
    public void notifyDataListeners(T data) {
        for (DataListener<T> listener : dataListeners) {
            listener.onData(data);
        }
    }

    /**
     * Every error listener is called, and the boolean each one returns is ignored.
     */
    public void notifyErrorListeners(DataError data) {
        for (DataErrorListener listener : errorListeners) {
            listener.onDataError(data);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }
}
