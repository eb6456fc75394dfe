package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

/** Told the hash of the finished file and the hash the task was given. */
public interface IDownloadCheckHash {
    void on(String localHash, String expectHash);
}
