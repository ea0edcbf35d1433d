package com.zenbetor.vitotrol.controller;

/**
 * Listener for configuration changes; the configuration controller calls onConfigurationUpdated
 * each time the configuration changes.
 */
public interface Disposable {
    void onConfigurationUpdated();
}
