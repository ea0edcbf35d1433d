package com.zenbetor.vitotrol.comm;

import android.os.Handler;
import android.os.Looper;

/**
 * {@link TaskExecutor} implementation backed by a {@link Handler}. Tasks are posted to the
 * looper passed at construction time.
 */
public class HandlerTaskExecutor implements TaskExecutor {
    private final Handler handler;

    /**
     * Tasks run on the given looper's thread in the order they are posted.
     */
    public HandlerTaskExecutor(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
