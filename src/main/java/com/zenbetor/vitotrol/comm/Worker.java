package com.zenbetor.vitotrol.comm;

import com.zenbetor.vitotrol.controller.StateListener;

/**
 * Worker thread that's responsible for executing requests
 */
public interface Worker {
    void startWorker();

    /**
     * A null listener still cancels work and queues a reset; a non-null one runs when that reset
     * is processed.
     */
    void enqueue(StateListener r);

    void stopWorker();
}
