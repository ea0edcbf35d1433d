package com.zenbetor.vitotrol.view.dialog;

/**
 * The answers to the gateway firmware update offer: update now, skip this offer, or always update.
 */
public interface ActionCallbacks {
    void onSkipUpdate();
    void onUpdateNow();
    void onAlwaysUpdate();
}
