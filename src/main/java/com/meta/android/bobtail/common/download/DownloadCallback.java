package com.meta.android.bobtail.common.download;

import java.io.File;

/**
 * Progress of one download task; the download tasks post every call to the main thread.
 */
public interface DownloadCallback {

    void onDownloadStart();

    /**
     * @param current bytes downloaded so far
     * @param total   length of the whole file in bytes
     */
    void onDownloadProgress(long current, long total);

    void onDownloadSuccess(File file);

    void onDownloadFailed(int errorCode, String errorMsg);
}
