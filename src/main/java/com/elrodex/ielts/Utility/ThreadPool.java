/*
 * Provides one shared, static executor for background tasks, so callers share the same twenty
 * worker threads.
 */
package com.elrodex.ielts.Utility;

import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {

    private static final int THREAD_POOL_SIZE = 20;
    private static final long THREAD_KEEPALIVE = 60;

    /**
     * Core and maximum size are both 20, and the LinkedBlockingQueue is unbounded. Tasks beyond
     * twenty running ones wait in the queue instead of starting more threads. With a queue that
     * never fills, this rejection handler is reached only after the executor is shut down, and it
     * only logs.
     */
    public static final ThreadPoolExecutor pool = new CustomThreadPoolExecutor(
            THREAD_POOL_SIZE, THREAD_POOL_SIZE, THREAD_KEEPALIVE,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
            new RejectedExecutionHandler() {

                @Override
                public void rejectedExecution(Runnable r,
                                              ThreadPoolExecutor executor) {
                    Log.e(ThreadPool.class.getSimpleName(), "rejectedExecution: shouldn't happen:");
                }
            });
}
