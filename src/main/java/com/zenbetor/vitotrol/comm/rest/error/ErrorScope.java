/*
 * Selects which message variant ErrorType returns; DEFAULT is the fallback for every type.
 */
package com.zenbetor.vitotrol.comm.rest.error;

public enum ErrorScope {
    DEFAULT, RESET_PASSWORD, REGISTRATION
}
