/*
 * Lists five access states a data point can hold, including read-only variants.
 */
package com.zenbetor.vitotrol.controller.data;

public enum AccessMode {
    MODE_NOT_SUPPORTED,
    MODE_ENABLED,
    MODE_DISABLED,
    MODE_DISABLED_READ_ONLY,
    MODE_ENABLED_READ_ONLY
}
