/*
 * Download listener that the insert dialog sets on each native ad it shows. Every download state
 * callback only writes a debug log entry under one shared tag, so download progress changes no ad
 * state and sends no report.
 */
package ad.kuaishou;

import com.kwad.sdk.api.KsAppDownloadListener;

import adlog.Logger2;

public final class AppDownloadListener implements KsAppDownloadListener {

    private static final String TAG = "TTNativeAdDialog";

    @Override
    public void onIdle() {
        Logger2.logDebug(TAG, "onIdle");
    }

    @Override
    public void onDownloadFinished() {
        Logger2.logDebug(TAG, "onDownloadFinished");
    }

    @Override
    public void onProgressUpdate(int i) {
        // The progress value is logged just as the SDK passes it; nothing here checks its range.
        Logger2.logDebug(TAG, "onProgressUpdate", i);
    }

    @Override
    public void onDownloadFailed() {
        Logger2.logDebug(TAG, "onDownloadFailed");
    }

    @Override
    public void onInstalled() {
        Logger2.logDebug(TAG, "onInstalled");
    }

    @Override
    public void onDownloadStarted() {
        Logger2.logDebug(TAG, "onDownloadStarted");
    }
}
