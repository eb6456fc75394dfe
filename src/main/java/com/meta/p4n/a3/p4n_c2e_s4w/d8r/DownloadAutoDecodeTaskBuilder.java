/*
 * Builds the auto-decoding task. build runs checkSaveFile, then passes every builder field to
 * DownloadAutoDecodeTask and parses url into a URL.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.constant.ErrorCodeConst;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.FileException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.InvalidException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.NullException;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTask;

import java.io.IOException;
import java.net.URL;

public class DownloadAutoDecodeTaskBuilder
        extends DownloadTaskBuilder {
    @Override
    public IDownloadTask build() throws FileException, NullException, InvalidException {
        checkSaveFile();
        try {
            return new DownloadAutoDecodeTask(this, new URL(url), url, hash, saveFile, fileSize, threadCount, segSize, lastProgress, startTimeMs, hashCalc, hashContent, queue, queueOnlyKey, queuePriority, downloadTotalSize, onCheckHash, onComplete, onInterrupt, onProgress, onSpeed, onFirstProgress, crashHandler);
        } catch (IOException e) {
            // A malformed url (MalformedURLException is an IOException) becomes an
            // InvalidException tagged DOWNLOAD_TASK_BUILDER (2), which marks the builder as the
            // source.
            throw new InvalidException(e, ErrorCodeConst.DOWNLOAD_TASK_BUILDER);
        }
    }
}
