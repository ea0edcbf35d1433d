/*
 * Result of a request: onSuccess with the typed payload, or onError with a DataError.
 */
package com.zenbetor.vitotrol.controller;

import com.zenbetor.vitotrol.comm.rest.error.DataError;

public interface RequestCallback<Success> {
    void onSuccess(Success data);
    void onError(DataError error);
}
