package com.meta.android.bobtail.manager.control;

import java.io.File;

/**
 * Passes the verify result of a downloaded file on to its download callback.
 */
public final class DownloadResultVerifier implements ApkManager.AfterVerify {

    public final ApkManager.ApkDownloadCallback downloadCallback;
    public final File file;

    public DownloadResultVerifier(ApkManager.ApkDownloadCallback downloadCallback,File file) {
        this.downloadCallback = downloadCallback;
        this.file = file;
    }

    /**
     * Runs once verification finishes, handing the callback, the file and the result on unchanged.
     */
    @Override
    public void onResult(boolean verifyResult) {
        ApkManager.ApkDownloadCallback.handleDownloadResult(downloadCallback,file,verifyResult);
    }
}
