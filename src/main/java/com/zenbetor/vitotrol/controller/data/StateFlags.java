package com.zenbetor.vitotrol.controller.data;

/**
 * Flags representing switchable state of hardware to be presented to the user
 * in enable/disable form.
 */
public interface StateFlags {
    /**
     * Current on/off state. Read it together with isAvailable and isSupported.
     */
    boolean isOn();
    boolean isAvailable();
    boolean isSupported();
}
