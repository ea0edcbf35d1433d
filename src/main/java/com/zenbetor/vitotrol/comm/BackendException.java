/*
 * Exception for failed backend calls that keeps its own message, cause and an optional server
 * response; getMessage appends the cause's class and message, e.g. "IOException while calling
 * Login: java.io.IOException: reset".
 */
package com.zenbetor.vitotrol.comm;

import com.zenbetor.vitotrol.comm.data.ResponseBase;
import com.zenbetor.vitotrol.controller.ControllerException;

public class BackendException extends ControllerException {
    private String message;
    private Throwable cause;
    /**
     * Set only by the three-argument constructor; parseResponse takes it as the result when a
     * parser method throws this exception.
     */
    private ResponseBase response;

    public BackendException(String message, ResponseBase response, Throwable cause) {
        this.message = message;
        this.response = response;
        this.cause = cause;
    }

    public BackendException(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    public BackendException(String message) {
        this.message = message;
        this.cause = null;
    }

    public String getMessage() {
        StringBuilder sb = new StringBuilder();
        sb.append(message);
        if (cause != null) {
            sb.append(": ");
            sb.append(cause.getClass().getName());
            sb.append(": ");
            sb.append(cause.getMessage());
        }
        return sb.toString();
    }

    public ResponseBase getResponse() {
        return response;
    }

}
