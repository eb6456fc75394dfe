/*
 * Runs download tasks on a shared, bounded thread pool and keeps them in a map keyed by task id.
 * addDownloadTask registers a task and schedules its start, unless a task with the same id is
 * already present. removeTask drops an id so that it can be added again. The map is exposed
 * directly through getTaskMap.
 */
package com.meta.android.bobtail.common.download;

import com.meta.android.bobtail.util.BobtailLog;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadManager {

    private static final String TAG = "DownloadManager";

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * The core size is clamped to between 2 and 4. For example, 8 CPUs give min(7, 4) = 4, and 1
     * CPU gives max(2, 0) = 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * For example, 8 CPUs give a maximum of 17 threads. Threads above the core size are created
     * only when the 128-slot queue is full.
     */
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE_SECONDS = 30;

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {

        private final AtomicInteger mCount = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "DownloadThread #" + mCount.addAndGet(1));
        }
    };

    public static class SingletonHolder {
        private final static DownloadManager INSTANCE = new DownloadManager();

        private SingletonHolder() {
        }
    }

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final Map<String, DownloadTask> taskMap = new ConcurrentHashMap<>();
    /**
     * Under ThreadPoolExecutor's default policy, once all threads are busy and 128 tasks are
     * queued, execute throws RejectedExecutionException.
     */
    private final ExecutorService executors = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
            KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(128),
            THREAD_FACTORY);

    public void addDownloadTask(DownloadTask task) {
        // The containsKey check and the put share one lock, so two calls with the same id cannot
        // both schedule a start.
        synchronized (taskMap) {
            if (taskMap.containsKey(task.getId())) {
                BobtailLog.getInstance().d(TAG, "reduplicate down load task");
                return;
            }
            taskMap.put(task.getId(), task);
            // start runs on a pool thread, so this method returns without waiting for the
            // download.
            executors.execute(() -> task.start());
        }
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    /**
     * Takes the same lock as addDownloadTask, so a removal cannot interleave with that method's
     * check and put.
     */
    public void removeTask(String taskId) {
        synchronized (taskMap) {
            taskMap.remove(taskId);
        }
    }
}
