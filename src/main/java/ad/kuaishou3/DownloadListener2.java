package ad.kuaishou3;

import com.kwad.sdk.api.KsAppDownloadListener;

import adlog.Logger2;

/**
 * 下载监听
 */
public final class DownloadListener2 implements KsAppDownloadListener {

    /**
     * Download events are only logged under the native-to-splash tag. None of them change ad state
     * or report to the host, and progress is logged as received.
     */
    @Override
    public void onIdle() {
        Logger2.logDebug("KuaishouNativeToSplash", "onIdle");
    }

    @Override
    public void onDownloadStarted() {
        Logger2.logDebug("KuaishouNativeToSplash", "onDownloadStarted");
    }

    @Override
    public void onDownloadFinished() {
        Logger2.logDebug("KuaishouNativeToSplash", "onDownloadFinished");
    }

    @Override
    public void onProgressUpdate(int progress) {
        Logger2.logDebug("KuaishouNativeToSplash", "onProgressUpdate",progress);
    }

    @Override
    public void onInstalled() {
        Logger2.logDebug("KuaishouNativeToSplash", "onInstalled");
    }

    @Override
    public void onDownloadFailed() {
        Logger2.logDebug("KuaishouNativeToSplash", "onDownloadFailed");
    }

}
