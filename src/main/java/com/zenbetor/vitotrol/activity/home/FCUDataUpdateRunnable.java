/*
 * Runnable that delivers one OperationMode to the callback's handleSelection when run. Both
 * references are fixed at create time, so a later run hands over the mode chosen then.
 */
package com.zenbetor.vitotrol.activity.home;

import com.zenbetor.vitotrol.controller.data.OperationMode;

final class FCUDataUpdateRunnable implements Runnable {
    private final FCUOperationModeFragment$2 callback;
    private final OperationMode mode;

    private FCUDataUpdateRunnable(FCUOperationModeFragment$2 callback, OperationMode mode) {
        this.callback = callback;
        this.mode = mode;
    }

    public static Runnable create(FCUOperationModeFragment$2 callback, OperationMode mode) {
        return new FCUDataUpdateRunnable(callback,mode);
    }

    @Override // java.lang.Runnable
    public void run() {
        callback.handleSelection(mode);
    }
}
