/*
 * Runs ad-related background work on one shared pool built when the class loads; submit passes a
 * Callable to that pool and returns its Future.
 */
package ad.bean;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AdExecutor {
    public static final ThreadPoolExecutor executor;

    static {
        // Core and maximum size are both max(CPU count, 5), e.g. 5 threads on 4 cores and 8 on 8
        // cores; with every thread busy and 128 tasks queued, the next submit throws
        // RejectedExecutionException.
        executor = new ThreadPoolExecutor(
                Math.max(Runtime.getRuntime().availableProcessors(), 5),
                Math.max(Runtime.getRuntime().availableProcessors(), 5),
                30,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(128)
        );
        new Handler(Looper.getMainLooper());
    }


    public static <T> Future<T> submit(final Callable<T> task) {
        return executor.submit(task);
    }

}
