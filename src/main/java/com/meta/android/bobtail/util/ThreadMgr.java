/*
 * Provides one shared static thread pool that runs submitted Runnables in the background on
 * threads named "Bobtail-ThreadMgr #n". Tasks wait in an unbounded queue, and exec prints rather
 * than propagates any error raised while submitting.
 */
package com.meta.android.bobtail.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadMgr {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamps CPU_COUNT - 1 into the range 2..4; for example 8 CPUs give min(7, 4) = 4, and 2 CPUs
     * give max(2, 1) = 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 4 + 1;
    private static final int KEEP_ALIVE_SECONDS = 30;

    /**
     * On rejection this policy drops the oldest queued task and retries the new one, unless the
     * executor has been shut down.
     */
    private static final RejectedExecutionHandler defaultHandler = new ThreadPoolExecutor.DiscardOldestPolicy();

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        // Numbers threads from 1 upward; the AtomicInteger keeps names unique when several threads
        // are created concurrently.
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            StringBuilder sb = new StringBuilder("Bobtail-ThreadMgr #");
            final String threadName = sb.append(mCount.getAndIncrement())
                    .toString();
            return new Thread(r, threadName);
        }
    };

    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>();
    /**
     * Core threads are allowed to time out in the static block below, so after 30 idle seconds
     * even core threads end and an idle pool holds no threads.
     */
    private static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, sPoolWorkQueue,
            sThreadFactory, defaultHandler);

    static {
        ((ThreadPoolExecutor) THREAD_POOL_EXECUTOR).allowCoreThreadTimeOut(true);
    }


    public static void exec(Runnable run) {
        // Submission failures, such as the NullPointerException from a null Runnable, are printed
        // instead of reaching the caller.
        try {
            THREAD_POOL_EXECUTOR.execute(run);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
