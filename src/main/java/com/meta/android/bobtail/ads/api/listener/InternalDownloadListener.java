package com.meta.android.bobtail.ads.api.listener;

/**
 * Handed to the host's InternalClickCallback on an ad click: the host runs the download and reports
 * its progress, end and launch here; the getters describe the clicked ad.
 */
public interface InternalDownloadListener {
    void onDownloadFinish(String message, boolean success);

    void onDownloadProgress(String packName, int progress);

    void onLaunch(String packageName);

    int getAdType();

    String getDownloadUrl();

    String getDownloadPkg();

    boolean isLaterStart();

    boolean isAdPageClosed();

    void setInternalLaunchCallBack(InternalLaunchCallBack listener);
}
