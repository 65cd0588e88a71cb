/*
 * A ThreadPoolExecutor that adds no behaviour of its own: every argument goes straight to the base
 * constructor.
 */
package com.elrodex.ielts.Utility;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The executor behind ThreadPool.pool.
 */
public class CustomThreadPoolExecutor extends ThreadPoolExecutor {

    /**
     * Threads beyond corePoolSize start only once the queue is full, and they end after
     * keepAliveTime idle. Tasks that neither the queue nor the pool can take go to handler.
     */
    public CustomThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                    TimeUnit unit, BlockingQueue<Runnable> workQueue,
                                    RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
    }
}
