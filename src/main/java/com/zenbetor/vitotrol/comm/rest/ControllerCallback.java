/*
 * Adapts a Retrofit callback to a RequestCallback. Each result is posted to the main thread
 * through the client, and failures are first turned into a DataError. With a null RequestCallback,
 * success and failure are both dropped.
 */
package com.zenbetor.vitotrol.comm.rest;

import com.zenbetor.vitotrol.comm.rest.error.DataError;
import com.zenbetor.vitotrol.controller.RequestCallback;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ControllerCallback implements Callback {
    final VitoRestClient client;
    final RequestCallback callback;

    ControllerCallback(VitoRestClient client, RequestCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void success(Object o, Response response) {
        if (callback != null) {
            // The listener runs later on the main thread, not on the thread that delivered the
            // response.
            client.postToMainThread(() -> notifySuccess(callback, o));
        }
    }

    private static void notifySuccess(RequestCallback callback, Object o) {
        callback.onSuccess(o);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        if (callback != null) {
            client.postToMainThread(() -> notifyError(callback, retrofitError));
        }
    }

    private static void notifyError(RequestCallback callback, RetrofitError retrofitError) {
        // The callback never sees the raw RetrofitError, only the DataError built from it.
        callback.onError(DataError.from(retrofitError));
    }
}
