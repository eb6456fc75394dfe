package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

/** Priority of a zip entry; entries at 0 or below are not downloaded as chunks of their own. */
public interface IDownloadZipPriority {
    int get(String entryName);
}
