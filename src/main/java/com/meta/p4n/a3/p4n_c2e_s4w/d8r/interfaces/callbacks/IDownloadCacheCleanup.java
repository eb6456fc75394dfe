package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

/** Deletes the temporary files a task kept to resume from. */
public interface IDownloadCacheCleanup {
    void cleanup();
}
