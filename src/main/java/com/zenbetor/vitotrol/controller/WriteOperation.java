/*
 * Write listener that records the outcome under its own lock and then passes itself to
 * onOperationDone outside the lock.
 */
package com.zenbetor.vitotrol.controller;

public abstract class WriteOperation implements WriteListener {

    private boolean finished = false;
    private boolean completed = false;

    /**
     * Returns true only after a successful write; it stays false both before the write finishes
     * and after a failed write.
     */
    public synchronized boolean isFinished() {
        return finished;
    }

    @Override
    public void onWriteFinished(Controller dataController, boolean success) {
        synchronized (this) {
            finished = success;
            completed = true;
        }
        onOperationDone(this);
    }

    public abstract void onOperationDone(WriteOperation operation);
}
