package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

/**
 * The end of a task: succeed, or interrupted (stopped before its end), or failed with e and code.
 * cleanup deletes the task's temporary files.
 */
public interface IDownloadComplete {
    void on(boolean succeed, boolean interrupted, Throwable e, long code, IDownloadCacheCleanup cleanup);
}
