package com.meta.android.bobtail.ads.api.listener;

/**
 * Progress of the apk download an ad's click starts.
 */
public interface ApkDownloadListener {

    void onDownloadStart(String url, String path);

    void onDownloadProgress(String url, String path, long currentLength, long totalLength);

    void onDownloadFailed(String url, String path, int errCode, String errMsg);

    void onDownloadSuccess(String url, String path);
}
