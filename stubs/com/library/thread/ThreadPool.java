/*
 * Stand-in for the outside com.library thread pool, written from this app's callers.
 */
package com.library.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    /** Runs the task on a worker thread, never on the caller's. */
    public static void runOnNonUIThread(Runnable task) {
        WORKERS.execute(task);
    }
}
