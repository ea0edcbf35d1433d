package com.zenbetor.vitotrol.view.dialog;

/**
 * Decline and cancel are separate outcomes, so implementers handle all three.
 */
public interface ActionCallbacks {
    void onConfirm();
    void onDecline();
    void onCancelled();
}
