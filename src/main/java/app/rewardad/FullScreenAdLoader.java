/*
 * Loads and shows one full-screen video ad through the TTAdSdk (Pangle) SDK. showAd builds an
 * AdSlot from adInfo and starts the load, and FullScreenLoadCallback receives the result. On
 * success the ad is kept in ad and, when app-info extraction is switched on, its app details are
 * copied into mediaInfo and reported. show then attaches new interaction and download listeners
 * and displays the ad, at most once per loader. The listeners pass show, click, skip and close on
 * to the base class and send third-party events that carry copies of mediaInfo, each download
 * stage at most once.
 */
package app.rewardad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import tellefen.AdSkipTrigger;
import tellefen.InterstitialAdView;

import adreport.AdEventReporter;

import adreport.AdEvents;

import adlog.Logger2;

import aderror.MetaAdError;

import installation.MainThreadRunner;

import bidding.reflect.AppInfoExtractor;

import java.util.HashMap;
import java.util.Map;

/**
 * Loader for a full-screen video ad. The load callback stores the ad, and show attaches the
 * interaction and download listeners.
 */
public final class FullScreenAdLoader extends InterstitialAdView {
    /**
     * Log tag, set to the simple class name in the constructor.
     */
    public final String TAG;
    public TTFullScreenVideoAd ad;
    /**
     * App details read from the loaded ad by AppInfoExtractor; it is set only when extraction was
     * enabled at load time, and each third-party event is sent with its own copy of it.
     */
    public Map<String, String> mediaInfo;
    // Set once the ad was shown by this loader; and each download stage is reported once.
    public boolean hasShown;
    public boolean downloadActiveReported;
    public boolean downloadPausedReported;
    public boolean downloadFinishedReported;
    public boolean downloadFailedReported;
    public boolean installedReported;

    /**
     * Receives the result of the load started by showAd and turns it into the base class's load
     * success or failure notifications.
     */
    public final class FullScreenLoadCallback implements  TTAdNative.FullScreenVideoAdListener{

        @Override
        public final void onError(int code, String message) {
            Logger2.logDebug(TAG, "onError", code, message);
            // The failure carries the SDK error code, the message and the provider name from
            // adInfo.
            notifyLoadFailed(MetaAdError.loadError(code, adInfo.provider, message));
        }

        @Override
        public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd loadedAd) {
            // A success callback that delivers a null ad is treated as no fill and reported as
            // NO_ADS_FOUND.
            if (loadedAd != null) {
                ad = loadedAd;
                //pro_type
                if (ad.getMediaExtraInfo() != null) {
                    // pro_type from the media extra map becomes adInfo.rank only when it is an
                    // Integer; any other type, or a missing key, leaves rank unchanged.
                    Object proType = ad.getMediaExtraInfo().get("pro_type");
                    if (proType instanceof Integer) {
                        adInfo.rank = (Integer) proType;
                    }
                }
                // Success is notified before any app info is extracted, so the base class learns
                // of the load whether or not extraction is enabled.
                notifyLoadSuccess();
                if (AppInfoExtractor.AppInfoHolder.instance.enabled.get()) {
                    // Extraction reads SDK internals by reflection; interaction_type is added so
                    // the tag report also carries the ad's interaction kind.
                    mediaInfo = AppInfoExtractor.AppInfoHolder.instance.extractAppInfo(FullScreenAdLoader.this.ad);
                    mediaInfo.put("interaction_type", String.valueOf(FullScreenAdLoader.this.ad.getInteractionType()));
                    AdEventReporter.reportAdEventWithTags(FullScreenAdLoader.this, mediaInfo);
                }
            } else {
                notifyLoadFailed(MetaAdError.NO_ADS_FOUND);
            }

        }

        @Override
        public final void onFullScreenVideoCached() {
            Logger2.logDebug(TAG, "onFullScreenVideoCached");
        }

        @Override
        public final void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            Logger2.logDebug(TAG, "onFullScreenVideoCached");
        }
    }

    /**
     * Installed on the ad by show; it maps SDK playback events to the base class's reports.
     */
    public final class FullScreenInteractionCallback implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        @Override
        public final void onAdShow() {
            Logger2.logDebug(TAG, "onAdShow", adInfo.provider, adInfo.unitId);
            // reportAdInfo runs on every show; the extras report with mediaInfo follows only while
            // extraction is enabled.
            reportAdInfo();
            if (AppInfoExtractor.AppInfoHolder.instance.enabled.get()) {
                AdEventReporter.reportAdEventWithExtras(FullScreenAdLoader.this, FullScreenAdLoader.this.mediaInfo);
            }

        }

        @Override
        public final void onAdVideoBarClick() {
            reportClick();
            if (AppInfoExtractor.AppInfoHolder.instance.enabled.get()) {
                // clickReported limits the third-party click event to the first bar click, while
                // reportClick above runs on every click.
                if (!clickReported) {
                    clickReported = true;
                    AdEventReporter.sendEvent(AdEvents.thirdAdClick, FullScreenAdLoader.this, new HashMap<>(FullScreenAdLoader.this.mediaInfo));
                }
            }

        }

        @Override
        public final void onSkippedVideo() {
            // The skip is handled through MainThreadRunner instead of on the calling thread.
            MainThreadRunner.post(new AdSkipTrigger(FullScreenAdLoader.this));
        }

        @Override
        public final void onVideoComplete() {
            Logger2.logDebug(TAG, "onVideoComplete", adInfo.provider, adInfo.unitId);
        }

        @Override
        public final void onAdClose() {
            Logger2.logDebug(TAG, "onAdClose", adInfo.provider, adInfo.unitId);
            reportClose();
        }
    }

    /**
     * Each download stage sends one event per loader, guarded by its own flag, and only while
     * extraction is enabled; onIdle only logs.
     */
    public final class AppDownloadCallback implements TTAppDownloadListener {

        @Override
        public final void onIdle() {
            Logger2.logDebug(TAG, "onIdle");
        }

        @Override
        public final void onDownloadActive(long l, long l1, String s, String s1) {
            if (AppInfoExtractor.AppInfoHolder.instance.enabled.get()) {
                if (!downloadActiveReported) {
                    downloadActiveReported = true;
                    AdEventReporter.sendEvent(AdEvents.thirdAdStart, FullScreenAdLoader.this, new HashMap<>(FullScreenAdLoader.this.mediaInfo));
                }
            }

        }

        @Override
        public final void onDownloadPaused(long l, long l1, String s, String s1) {
            if (AppInfoExtractor.AppInfoHolder.instance.enabled.get()) {
                if (!downloadPausedReported) {
                    downloadPausedReported = true;
                    AdEventReporter.sendEvent(AdEvents.thirdAdPaused, FullScreenAdLoader.this, new HashMap<>(FullScreenAdLoader.this.mediaInfo));
                }
            }

        }

        @Override
        public final void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (AppInfoExtractor.AppInfoHolder.instance.enabled.get()) {
                if (!downloadFinishedReported) {
                    downloadFinishedReported = true;
                    AdEventReporter.sendEvent(AdEvents.thirdAdFinished, FullScreenAdLoader.this, new HashMap<>(FullScreenAdLoader.this.mediaInfo));
                }
            }

        }

        @Override
        public final void onDownloadFailed(long l, long l1, String s, String s1) {
            if (AppInfoExtractor.AppInfoHolder.instance.enabled.get()) {
                if (!downloadFailedReported) {
                    downloadFailedReported = true;
                    AdEventReporter.sendEvent(AdEvents.thirdAdFailed, FullScreenAdLoader.this, new HashMap<>(FullScreenAdLoader.this.mediaInfo));
                }
            }

        }

        @Override
        public final void onInstalled(String s, String s1) {
            if (AppInfoExtractor.AppInfoHolder.instance.enabled.get()) {
                if (!installedReported) {
                    installedReported = true;
                    AdEventReporter.sendEvent(AdEvents.thirdAdInstalled, FullScreenAdLoader.this, new HashMap<>(FullScreenAdLoader.this.mediaInfo));
                }
            }

        }
    }
    @Override
    public final void show(Activity activity) {
        // Both a missing ad (not loaded yet, or the load failed) and an earlier show give
        // AD_NOT_READY, so one loader displays at most one ad.
        if (this.ad == null || hasShown) {
            notifyShowError(MetaAdError.AD_NOT_READY);
        } else {
            // Listeners are set before showFullScreenVideoAd, so callbacks from the display reach
            // this loader.
            this.ad.setFullScreenVideoAdInteractionListener(new FullScreenInteractionCallback());
            this.ad.setDownloadListener(new AppDownloadCallback());
            this.ad.showFullScreenVideoAd(activity);
            // hasShown is set after display starts; any later show call fails with AD_NOT_READY.
            hasShown = true;
        }
    }

    /**
     * Only requests a new ad, whatever the name suggests; the ad appears when show is called after
     * the load callback has succeeded.
     */
    @Override
    public final void showAd(Activity activity) {
        // orientation 1 requests a portrait ad
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd((new AdSlot.Builder()).setCodeId(adInfo.unitId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setExpressViewAcceptedSize(500.0F, 500.0F).setAdloadSeq(adInfo.sortWeight).setPrimeRit(String.valueOf(adInfo.pos)).setOrientation(1).build(), new FullScreenLoadCallback());
    }

    public FullScreenAdLoader() {
        this.TAG = FullScreenAdLoader.class.getSimpleName();
    }
}
