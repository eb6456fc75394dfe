package com.meta.android.bobtail.common.download;

import com.meta.android.bobtail.common.net.Request;

/**
 * One file download as DownloadManager runs it: what to fetch, where to store it, who to tell, and
 * its current status. DownloadManager calls start() on one of its pool threads.
 */
public abstract class DownloadTask {

    public static final int STATUS_PREPARE = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_DOWNLOAD_FINISH = 2;
    public static final int STATUS_DOWNLOAD_ERROR = 3;

    public static final int TYPE_APK = 0;
    public static final int TYPE_VIDEO = 1;

    /**
     * Runs the download on the calling thread until it ends.
     */
    public void start() {
        execute();
    }

    public abstract void execute();

    public abstract DownloadCallback getDownloadCallback();

    public abstract String getDownloadUrl();

    public abstract String getFileName();

    public abstract String getId();

    public abstract String getLocalPath();

    public abstract Request getRequest();

    public abstract int getRetryCount();

    public abstract int getStatus();

    public abstract int getType();

    public abstract void updateStatus(int status);
}
