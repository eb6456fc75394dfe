package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

/** Progress of a task: current out of total. */
public interface IDownloadProgress {
    void on(long total, long current);
}
