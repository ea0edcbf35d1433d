/*
 * Notification without arguments that some state changed; it is registered through
 * ControllerRegistry.addStateListener.
 */
package com.zenbetor.vitotrol.controller;

public interface StateListener {
    public void onStateChanged();
}
