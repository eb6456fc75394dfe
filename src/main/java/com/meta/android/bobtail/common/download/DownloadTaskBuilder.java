package com.meta.android.bobtail.common.download;

/**
 * Collects a download's id, url, file name, local path, type and callback, and builds the task that
 * DownloadManager.addDownloadTask runs.
 */
public class DownloadTaskBuilder {
    private String id;
    private String downloadUrl;
    private String fileName;
    private String localPath;
    private int type = DownloadTask.TYPE_APK;
    private DownloadCallback downloadCallback;

    public DownloadTaskBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public DownloadTaskBuilder setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public DownloadTaskBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadTaskBuilder setLocalPath(String localPath) {
        this.localPath = localPath;
        return this;
    }

    public DownloadTaskBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public DownloadTaskBuilder setDownloadCallback(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
        return this;
    }

    public DownloadTask build() {
        DownloadTaskImpl task = new DownloadTaskImpl();
        task.setId(id);
        task.setType(type);
        task.setDownloadUrl(downloadUrl);
        task.setFileName(fileName);
        task.setLocalPath(localPath);
        task.setDownloadCallback(downloadCallback);
        return task;
    }
}
