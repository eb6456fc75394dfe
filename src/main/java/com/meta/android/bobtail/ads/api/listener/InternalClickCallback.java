package com.meta.android.bobtail.ads.api.listener;

/**
 * Registered by the host (BobtailSdkImpl.registerInternalClickListener); told of a click on an ad
 * whose download the host runs itself, with the listener to report that download to.
 */
public interface InternalClickCallback {
    void postClick(InternalDownloadListener listener);
}
