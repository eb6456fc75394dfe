package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

/** Last check before a zip task completes; throwing (unchecked) fails the task. */
public interface IDownloadZipFinalCheck {
    void check();
}
