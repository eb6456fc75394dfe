package com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks;

import java.io.File;

/** The file a zip entry is also rebuilt into, or null to rebuild it nowhere. */
public interface IDownloadZipRebuildFilter {
    File saveTo(String entryName);
}
