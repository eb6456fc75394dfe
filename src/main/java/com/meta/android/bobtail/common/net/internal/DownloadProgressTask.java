/*
 * Carries one download progress reading, downloaded and total, to
 * HttpClientImpl.notifyDownloadProgress when run, so the callback is invoked on whichever thread
 * executes this Runnable.
 */
package com.meta.android.bobtail.common.net.internal;

import com.meta.android.bobtail.common.download.DownloadCallback;

public final class DownloadProgressTask implements Runnable {
    public final DownloadCallback callback;
    public final long downloaded;
    public final long total;

    public DownloadProgressTask(DownloadCallback callback, long downloaded, long total) {
        this.callback = callback;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public final void run() {
        HttpClientImpl.notifyDownloadProgress(this.callback, this.downloaded, this.total);
    }
}
