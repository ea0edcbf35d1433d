/*
 * Handles responses that must be stored. On success, the body is mapped to an InsertOperation,
 * written through the DataController, and then sent to the data listeners on the main thread. If
 * the write throws, the error listeners are told instead, and an enabled controller also has a
 * configuration exception posted. On a network failure, an enabled controller has a connection
 * exception posted, and the error listeners always get the DataError.
 */
package com.zenbetor.vitotrol.comm.rest;

import com.zenbetor.vitotrol.comm.data.Transferable;
import com.zenbetor.vitotrol.comm.rest.error.DataError;
import com.zenbetor.vitotrol.comm.rest.mapping.EntityMapper;
import com.zenbetor.vitotrol.controller.ControllerErrorType;
import com.zenbetor.vitotrol.controller.DataController;
import com.zenbetor.vitotrol.database.InsertOperation;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class EntityCallback implements Callback {
    final VitoRestClient client;
    final EntityMapper mapper;
    final DataController controller;

    EntityCallback(VitoRestClient client, EntityMapper mapper,
                                  DataController controller) {
        this.client = client;
        this.mapper = mapper;
        this.controller = controller;
    }

    @Override
    public void success(Object o, Response response) {
        // The cast requires every body handled here to be a Transferable.
        handleResponse((Transferable) o, response);
    }

    public void handleResponse(final Transferable data, final Response response) {
        // Mapping runs before the try block, so only exceptions from write take the error path
        // below.
        InsertOperation entity = mapper.map(data);
        try {
            // write runs on the callback's thread, and listeners are told only after it returns,
            // so they see data that is already stored.
            controller.write(entity);
            client.postToMainThread(() -> notifyData(controller, entity));
        } catch (Exception e) {
            client.postToMainThread(() -> notifyError(controller, e));
            // The error listeners are told either way; the configuration exception is posted only
            // while the controller is enabled.
            if(controller.isEnabled()) {
                client.configurationController.postConfigurationException(ControllerErrorType.CONFIGURATION_EXCEPTION);
            }
        }
    }

    private static void notifyData(DataController controller, InsertOperation entity) {
        controller.notifyDataListeners(entity);
    }

    private static void notifyError(DataController controller, Exception e) {
        controller.notifyErrorListeners(DataError.from(e));
    }

    @Override
    public void failure(final RetrofitError retrofitError) {
        if (controller.isEnabled()) {
            client.configurationController.postConfigurationException(ControllerErrorType.CONNECTION_EXCEPTION);
        }
        client.postToMainThread(() -> notifyError(controller, retrofitError));
    }

    /**
     * This overload is chosen when the argument's static type is RetrofitError, as in failure;
     * handleResponse passes an Exception and uses the other overload.
     */
    private static void notifyError(DataController controller, RetrofitError retrofitError) {
        controller.notifyErrorListeners(DataError.from(retrofitError));
    }
}
