package com.zenbetor.vitotrol.comm;

/**
 * Task execution contract used by the connection manager to schedule callbacks.
 */
public interface TaskExecutor {
    /**
     * Executes the given task on whatever thread the implementation prefers.
     *
     * @param task runnable to execute
     */
    void execute(Runnable task);
}
