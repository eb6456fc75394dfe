package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces;

/** A built download: run it now (on a pool thread or this one), queue it, or stop it. */
public interface IDownloadTask {
    void startAsync();

    void startSync();

    void stop();

    void addToQueue();
}
