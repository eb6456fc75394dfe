package com.meta.android.bobtail.util;

/**
 * Runs the SDK's background work (database, statistics requests) on its shared pool, each task on
 * its own pool thread so tasks do not wait for one another.
 */
public final class AsyncTaskP {

    private AsyncTaskP() {
    }

    public static void executeParallel(Runnable task) {
        ThreadMgr.exec(task);
    }
}
