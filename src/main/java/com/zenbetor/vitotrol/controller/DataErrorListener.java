/*
 * Callback for a DataError; notifyErrorListeners ignores the boolean it returns.
 */
package com.zenbetor.vitotrol.controller;

import com.zenbetor.vitotrol.comm.rest.error.DataError;

public interface DataErrorListener {
    boolean onDataError(DataError error);
}
