package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

/** Whether a zip entry is fetched before all the others. */
public interface IDownloadZipPreChunkFilter {
    boolean isPre(String entryName);
}
