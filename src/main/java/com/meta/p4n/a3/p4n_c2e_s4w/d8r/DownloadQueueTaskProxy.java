package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTaskBuilder;

/**
 * A task as its queue sees it: its key, priority and total size, the task itself and the builder
 * to make it again when it is its turn.
 */
public class DownloadQueueTaskProxy {
    public final String onlyKey;
    public final int priority;
    public final long downloadTotalSize;
    public final DownloadTask task;
    public final IDownloadTaskBuilder builder;
    /** Cleared when a running task is stopped only to let another run: it stays queued. */
    public volatile boolean isNeedRemoveFromPreQueue = true;

    public DownloadQueueTaskProxy(String onlyKey, int priority, long downloadTotalSize, DownloadTask task, IDownloadTaskBuilder builder) {
        this.onlyKey = onlyKey == null ? "" : onlyKey;
        this.priority = priority;
        this.downloadTotalSize = downloadTotalSize;
        this.task = task;
        this.builder = builder;
    }

    /** The tag set on the task's builder. */
    public Object getTag() {
        return builder instanceof DownloadTaskBuilder ? ((DownloadTaskBuilder) builder).tag : null;
    }

    /** A second task of a running key hands its callbacks to the running one. */
    public void attachTo(DownloadQueueTaskProxy running) {
        if (running != null && running != this) {
            running.task.replaceFrom(task);
        }
    }

    @Override
    public String toString() {
        return "Proxy(" + onlyKey + ", priority:" + priority + ", size:" + downloadTotalSize + ")";
    }
}
