package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

/** Bytes downloaded since the last report, and in all. */
public interface IDownloadSpeed {
    void on(long increase, long downloaded);
}
