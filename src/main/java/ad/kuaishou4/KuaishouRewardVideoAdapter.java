/*
 * Loads and shows a rewarded video ad through the KsAdSDK load manager, inside the OverlayAdView
 * lifecycle. showAd turns the unit id into a position id and asks for a reward video.
 * RewardLoadListener keeps the first result in rewardVideoAd, records the bidding price and
 * signals load success or failure. show plays that ad only if it reports itself enabled, with one
 * RewardInteractionListener for the main playback and another for the play-again flow. While the
 * ad plays, reward verification calls showOverlay and a skip to the end posts
 * OverlayAdSkipRunnable to the main thread; the other callbacks become close, click and error
 * reports that share the adParams gathered at load time.
 */
package ad.kuaishou4;

import android.app.Activity;
import android.content.res.Configuration;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.meta.ad.adapter.kuaishou.KuaishouBiddingAdHolder;

import tellefen.OverlayAdSkipRunnable;
import tellefen.OverlayAdView;

import adreport.AdEventReporter;
import adreport.AdEvents;

import ad.config.AdInfo;
import ads.info.AdInfoCollector;
import aderror.MetaAdError;
import adlog.Logger2;
import installation.MainThreadRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class KuaishouRewardVideoAdapter extends OverlayAdView {
    /**
     * Filled only when AdInfoCollector is enabled at load time, otherwise null; the play-start and
     * click callbacks read it only under the same check.
     */
    public Map<String, String> adParams;
    /**
     * Taken once at construction and may be null; showAd then fails the load with
     * KUAISHOU_LOAD_PARAM_ERROR before parsing anything.
     */
    public final KsLoadManager loadManager = KsAdSDK.getLoadManager();
    public KsRewardVideoAd rewardVideoAd;

    @Override
    public final void showAd(Activity activity) {
        if (loadManager == null) {
            notifyLoadFailed(MetaAdError.KUAISHOU_LOAD_PARAM_ERROR);
            return;
        }
        long posId;
        // The unit id must parse as a decimal long: "12345" gives position 12345, while a
        // non-numeric or null id ends in ADAPTER_UNIT_ID_ERROR.
        try {
            posId = Long.parseLong(adInfo.unitId);
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
            notifyLoadFailed(MetaAdError.ADAPTER_UNIT_ID_ERROR);
            return;
        }
        KsScene scene = new KsScene.Builder(posId).build();
        KsLoadManager.RewardVideoAdListener listener = new RewardLoadListener();
        // The request is asynchronous; success or failure is signalled later from
        // RewardLoadListener.
        loadManager.loadRewardVideoAd(scene, listener);
    }

    @Override
    public final void show(Activity activity) {
        KsRewardVideoAd ad = this.rewardVideoAd;
        if (ad != null)
            ad.isAdEnable();
        String pid = this.adInfo.unitId;
        // Both a missing ad and one the SDK no longer reports as enabled are treated as not ready.
        boolean enable = this.rewardVideoAd != null && this.rewardVideoAd.isAdEnable();
        if (!enable) {
            notifyShowError(MetaAdError.AD_NOT_READY);
            return;
        }
        KsRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener = new RewardInteractionListener();
        this.rewardVideoAd.setRewardAdInteractionListener(rewardAdInteractionListener);
        // A second, separate listener instance handles the play-again flow, so reward, click and
        // close callbacks from a replay are reported the same way as from the first playback.
        this.rewardVideoAd.setRewardPlayAgainInteractionListener(new RewardInteractionListener());
        KsRewardVideoAd ad1 = this.rewardVideoAd;
        KsVideoPlayConfig.Builder config = new KsVideoPlayConfig.Builder();
        Configuration cfg = activity.getResources().getConfiguration();
        // In any other orientation the SDK's default play config is kept.
        if (cfg != null && cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            config.showLandscape(true);
        }
        KsVideoPlayConfig videoPlayConfig = config.build();
        ad1.showRewardVideoAd(activity, videoPlayConfig);
        // Reached only after the ad has been handed to the SDK; the not-ready path returns before
        // this.
        this.shown = true;
        String pid1 = adInfo.unitId;
    }

    public final class RewardLoadListener implements KsLoadManager.RewardVideoAdListener {

        @Override
        public final void onRewardVideoResult(List<KsRewardVideoAd> resultList) {
            String pid = adInfo.unitId;
            if (resultList == null || resultList.isEmpty()) {
                notifyLoadFailed(MetaAdError.NO_ADS_FOUND);
                return;
            }
            // Only the first ad is kept. It is assigned before the null check, so a null first
            // entry leaves rewardVideoAd null and a later show fails as not ready.
            KsRewardVideoAd ad = resultList.get(0);
            rewardVideoAd = ad;
            if (ad == null) {
                notifyLoadFailed(MetaAdError.NO_ADS_FOUND);
                return;
            }
            AdInfo adInfo = KuaishouRewardVideoAdapter.this.adInfo;
            // Bidding slots take their price from the ad's eCPM and register the ad in the bidding
            // holder under uniqueId.
            if (adInfo.isBidding) {
                adInfo.price = rewardVideoAd.getECPM();
                KuaishouBiddingAdHolder.getInstance().putRewardVideo(adInfo.uniqueId, rewardVideoAd);
            }
            notifyLoadSuccess();
            AdInfoCollector collector = AdInfoCollector.Holder.INSTANCE;
            if (collector.isEnabled()) {
                // Collected after success is signalled; this map is reused when playback starts
                // and on the first click.
                adParams = collector.collectAdInfo(rewardVideoAd);
                AdEventReporter.reportAdEventWithTags(KuaishouRewardVideoAdapter.this, adParams);
            }
        }

        @Override
        public final void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
            Logger2.logDebug("KuaishouRewardVideoAd", "onRewardVideoAdLoad");
        }

        @Override
        public final void onError(int code, String errorString) {
            Logger2.logDebug("KuaishouRewardVideoAd", "onError", code, errorString, adInfo.unitId);
            // The SDK error code and message are combined with the slot's provider into one load
            // error.
            notifyLoadFailed(MetaAdError.loadError(code, adInfo.provider, errorString));
        }
    }

    public final class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {

        @Override
        public final void onPageDismiss() {
            Logger2.logDebug("KuaishouRewardVideoAd", "onPageDismiss", adInfo.unitId);
            // Closing the ad page is reported as the close event.
            reportClose();
        }

        @Override
        public final void onVideoPlayStart() {
            Logger2.logDebug("KuaishouRewardVideoAd", "onVideoPlayStart", adInfo.unitId);
            // The impression is reported when playback starts, not when show is called.
            KuaishouRewardVideoAdapter.this.reportAdInfo();
            if (AdInfoCollector.Holder.INSTANCE.isEnabled())
                AdEventReporter.reportAdEventWithExtras(KuaishouRewardVideoAdapter.this, adParams);
        }

        @Override
        public final void onVideoPlayError(int code, int extra) {
            Logger2.logDebug("KuaishouRewardVideoAd", "onVideoPlayError", adInfo.unitId);
            // The SDK's extra code becomes the error message text.
            notifyShowError(MetaAdError.showError(code, adInfo.provider, String.valueOf(extra)));
        }

        @Override
        public final void onVideoPlayEnd() {
            Logger2.logDebug("KuaishouRewardVideoAd", "onVideoPlayEnd");
        }

        @Override
        public final void onVideoSkipToEnd(long l) {
            String pid = adInfo.unitId;
            // The skip is handled by OverlayAdSkipRunnable, posted to the main thread rather than
            // run in this callback; the skip position passed in is not used.
            MainThreadRunner.post(new OverlayAdSkipRunnable(KuaishouRewardVideoAdapter.this));
        }

        @Override
        public final void onRewardVerify() {
            Logger2.logDebug("KuaishouRewardVideoAd", "onRewardVerify", adInfo.unitId);
            // The SDK's reward verification is the point where the overlay is shown.
            KuaishouRewardVideoAdapter.this.showOverlay();
        }

        @Override
        public final void onAdClicked() {
            String pid = adInfo.unitId;
            KuaishouRewardVideoAdapter.this.reportClick();
            if (AdInfoCollector.Holder.INSTANCE.isEnabled()) {
                Map<String, String> params = adParams;
                // the third-party click event is sent only once per ad
                if (!clickReported) {
                    // The flag is set before sending, so only the first click sends the
                    // third-party event, while reportClick still runs on every click.
                    clickReported = true;
                    HashMap<String, Object> eventParams = new HashMap<>(params);
                    AdEventReporter.sendEvent(AdEvents.thirdAdClick, KuaishouRewardVideoAdapter.this, eventParams);
                }
            }
        }

        @Override
        public final void onRewardStepVerify(int taskType, int currentTaskStatus) {
            // Step-based reward progress is only logged; it neither shows the overlay nor changes
            // any state.
            Logger2.logDebug("KuaishouRewardVideoAd", "onRewardStepVerify");
        }

        @Override
        public final void onExtraRewardVerify(int extraRewardType) {
            // Extra rewards are only logged, unlike onRewardVerify, which shows the overlay.
            Logger2.logDebug("KuaishouRewardVideoAd", "onExtraRewardVerify", extraRewardType);
        }
    }
}
