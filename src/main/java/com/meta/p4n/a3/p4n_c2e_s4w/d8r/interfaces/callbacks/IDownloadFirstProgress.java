package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

/** The first progress of a task: time taken, total and progress (both on the same scale). */
public interface IDownloadFirstProgress {
    void on(long costTime, long total, long progress);
}
