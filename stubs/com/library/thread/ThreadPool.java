/*
 * Stand-in for the outside com.library thread pool, written from this app's callers.
 */
package com.library.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    /**
     * Runs the task on the one worker thread, never on the caller's. The callers read, change and
     * save the same store, so the tasks run one after another in the order they were given.
     */
    public static void runOnNonUIThread(Runnable task) {
        WORKER.execute(task);
    }
}
