/*
 * Four kinds of controller failure, passed to ControllerCallbacks.onRequestProcessingException.
 */
package com.zenbetor.vitotrol.controller;

public enum ControllerErrorType {
    CONFIGURATION_EXCEPTION,
    CONNECTION_EXCEPTION,
    WRITE_FAILURE_ON_SERVER,
    REFRESH_FAILED_ON_SERVER
}
