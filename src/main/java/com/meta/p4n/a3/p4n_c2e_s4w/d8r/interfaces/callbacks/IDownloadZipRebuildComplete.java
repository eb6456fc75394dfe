package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

import java.io.File;

/** Told each rebuilt file once it is complete. */
public interface IDownloadZipRebuildComplete {
    void on(File rebuilt);
}
