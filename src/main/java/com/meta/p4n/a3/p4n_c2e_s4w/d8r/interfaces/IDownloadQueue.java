/*
 * Declares a download queue addressed by string keys, through which callers set a strategy and a
 * status callback, query or stop tasks by key, and ask whether anything is downloading.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadTask;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadTaskStatusCallback;

public interface IDownloadQueue {

    IDownloadQueue setStrategy(int strategy);

    boolean checkIsContainOnlyKey(String key);

    String getQueueTargetTaskPkgName();

    void remove(String key);

    void stopAll();

    void stop(String key);

    DownloadTask.Status getTaskState(String key);

    boolean isCurrent(String key);

    boolean isDownloading();

    IDownloadQueue setTaskStatusCallback(IDownloadTaskStatusCallback statusCallback);
}
