package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

/** Told of an exception caught inside a task, with where it was caught. */
public interface IDownloadCrashHandler {
    void onCatch(String position, Throwable exception);
}
