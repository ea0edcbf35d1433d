/*
 * Thrown by AbstractBackend.send when a reply has none of the on, supported or available flags;
 * getResponse returns that reply.
 */
package com.zenbetor.vitotrol.comm;

import com.zenbetor.vitotrol.comm.data.ResponseBase;

public class ResultCodeException extends BackendException {

    public ResultCodeException(String message, ResponseBase response) {
        super(message, response, null);
    }

    public ResultCodeException(String message) {
        super(message);
    }

}
