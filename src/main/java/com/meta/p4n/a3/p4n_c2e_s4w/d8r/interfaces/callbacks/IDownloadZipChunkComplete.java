package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

/** Told each zip entry once its bytes (begin to end in the zip) are downloaded. */
public interface IDownloadZipChunkComplete {
    void on(String entryName, long begin, long end);
}
