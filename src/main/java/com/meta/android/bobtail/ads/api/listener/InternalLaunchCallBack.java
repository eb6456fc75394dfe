package com.meta.android.bobtail.ads.api.listener;

/**
 * Set on an InternalDownloadListener by the host; run when the user chooses to launch the
 * downloaded app at once.
 */
public interface InternalLaunchCallBack {
    void launchApp();
}
