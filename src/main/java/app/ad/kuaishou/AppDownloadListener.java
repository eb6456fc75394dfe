/*
 * Receives the download-state callbacks for a Kuaishou in-feed ad's app download. Most states are
 * only logged under one debug tag, but a started download also flags the shared feed-ad object and
 * shows a toast.
 */
package app.ad.kuaishou;

import adlog.Logger2;
import android.content.Context;
import android.widget.Toast;

import com.kwad.sdk.api.KsAppDownloadListener;

public final class AppDownloadListener implements KsAppDownloadListener {

    public final KuaishouFeedAd feedAd;
    public final Context context;

    public AppDownloadListener(KuaishouFeedAd feedAd, Context context) {
        this.feedAd = feedAd;
        this.context = context;
    }

    @Override
    public final void onDownloadFailed() {
        Logger2.logDebug("KuaishouInFeedNativeAd", "onDownloadFailed");
    }

    @Override
    public final void onDownloadFinished() {
        Logger2.logDebug("KuaishouInFeedNativeAd", "onDownloadFinished");
    }

    @Override
    public final void onDownloadStarted() {
        // This flag is set before the toast so that NativeAdInteractionListener.onAdClicked treats
        // the download as started and shows the same toast on later clicks.
        feedAd.started = true;
        Logger2.logDebug("KuaishouInFeedNativeAd", "onDownloadStarted");

        Toast.makeText(this.context, "正在下载中", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onIdle() {
        Logger2.logDebug("KuaishouInFeedNativeAd", "onIdle");
    }

    @Override
    public final void onInstalled() {
        Logger2.logDebug("KuaishouInFeedNativeAd", "onInstalled");
    }

    @Override
    public final void onProgressUpdate(int progress) {
        // The progress value only goes into the log; nothing else keeps track of it.
        Logger2.logDebug("KuaishouInFeedNativeAd", "onProgressUpdate", progress);
    }
}
