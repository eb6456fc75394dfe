/*
 * Loads and shows a full-screen video ad through the KsAdSDK load manager, inside the
 * InterstitialAdView lifecycle. showAd turns the unit id into a position id and asks for ads.
 * FullVideoLoadListener keeps the first result in fullVideoAd, records the bidding price and
 * signals load success or failure. show plays that stored ad only if it reports itself enabled, so
 * a load must have succeeded first. While the ad plays, FullVideoInteractionListener turns its
 * callbacks into the adapter's reports, reusing the adParams gathered at load time.
 */
package ad.kuaishou4;

import android.app.Activity;
import android.content.res.Configuration;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.meta.ad.adapter.kuaishou.KuaishouBiddingAdHolder;

import tellefen.AdSkipTrigger;
import tellefen.InterstitialAdView;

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

public final class KuaishouFullVideoAdapter extends InterstitialAdView {

    /**
     * Filled only when AdInfoCollector is enabled at load time, otherwise left null; the start and
     * click callbacks read it only under the same enabled check.
     */
    public Map<String, String> adParams;
    public KsFullScreenVideoAd fullVideoAd;
    /**
     * Taken once when the adapter is created; it can be null, which showAd turns into a
     * KUAISHOU_LOAD_PARAM_ERROR load failure instead of a request.
     */
    public final KsLoadManager loadManager = KsAdSDK.getLoadManager();

    @Override
    public final void showAd(Activity activity) {
        if (loadManager == null) {
            notifyLoadFailed(MetaAdError.KUAISHOU_LOAD_PARAM_ERROR);
            return;
        }
        long posId;
        // The unit id must be a decimal long, so "12345" becomes position 12345, while "abc" or a
        // null id throws NumberFormatException and ends in ADAPTER_UNIT_ID_ERROR.
        try {
            posId = Long.parseLong(adInfo.unitId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            notifyLoadFailed(MetaAdError.ADAPTER_UNIT_ID_ERROR);
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(posId);
        KsScene scene = builder.build();
        KsLoadManager.FullScreenVideoAdListener listener = new FullVideoLoadListener();
        // Returns before any result; the outcome arrives later through the listener's callbacks.
        loadManager.loadFullScreenVideoAd(scene, listener);
    }

    @Override
    public final void show(Activity activity) {
        KsFullScreenVideoAd ad = this.fullVideoAd;
        if (ad != null)
            ad.isAdEnable();
        String pid = this.adInfo.unitId;
        // A missing ad and an ad the SDK no longer reports as enabled both take the AD_NOT_READY
        // path.
        boolean enable = this.fullVideoAd != null && this.fullVideoAd.isAdEnable();
        if (!enable) {
            notifyShowError(MetaAdError.AD_NOT_READY);
            return;
        }
        // The listener is attached before showFullScreenVideoAd so that callbacks from the start
        // of playback reach it.
        KsFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener = new FullVideoInteractionListener();
        fullVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListener);
        KsFullScreenVideoAd ad1 = fullVideoAd;
        KsVideoPlayConfig.Builder config = new KsVideoPlayConfig.Builder();
        Configuration cfg = activity.getResources().getConfiguration();
        // In any other orientation the SDK's default play config is kept.
        if (cfg != null && cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            config.showLandscape(true);
        }
        KsVideoPlayConfig videoPlayConfig = config.build();
        ad1.showFullScreenVideoAd(activity, videoPlayConfig);
        // Set only after the ad has been handed to the SDK to play; the not-ready path leaves it
        // untouched.
        shown = true;
        String pid1 = adInfo.unitId;
    }

    public final class FullVideoLoadListener implements KsLoadManager.FullScreenVideoAdListener {

        @Override
        public final void onFullScreenVideoResult(List<KsFullScreenVideoAd> resultList) {
            String pid = adInfo.unitId;
            if (resultList == null || resultList.isEmpty()) {
                notifyLoadFailed(MetaAdError.NO_ADS_FOUND);
                return;
            }
            // Only the first ad in the list is used. It is stored before the null check, so a null
            // first entry clears fullVideoAd and a later show fails as not ready.
            KsFullScreenVideoAd ad = resultList.get(0);
            fullVideoAd = ad;
            if (ad == null) {
                notifyLoadFailed(MetaAdError.NO_ADS_FOUND);
                return;
            }
            AdInfo adInfo = KuaishouFullVideoAdapter.this.adInfo;
            // For a bidding slot the ad's eCPM becomes the price, and the ad is registered in the
            // bidding holder under the slot's uniqueId.
            if (adInfo.isBidding) {
                adInfo.price = fullVideoAd.getECPM();
                KuaishouBiddingAdHolder.getInstance().putFullVideo(adInfo.uniqueId, fullVideoAd);
            }
            notifyLoadSuccess();
            AdInfoCollector collector = AdInfoCollector.Holder.INSTANCE;
            if (collector.isEnabled()) {
                // Collection runs after success has been signalled; the map kept here is what
                // playback start and click reporting send later.
                adParams = collector.collectAdInfo(fullVideoAd);
                AdEventReporter.reportAdEventWithTags(KuaishouFullVideoAdapter.this, adParams);
            }
        }

        @Override
        public final void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
            Logger2.logDebug("KuaishouFullVideoAd", "onFullScreenVideoAdLoad", KuaishouFullVideoAdapter.this.adInfo.unitId);
        }

        @Override
        public final void onError(int code, String msg) {
            Logger2.logDebug("KuaishouFullVideoAd", "onError", code, msg, KuaishouFullVideoAdapter.this.adInfo.unitId);
            // The SDK error code and message are wrapped with the slot's provider into one load
            // error.
            notifyLoadFailed(MetaAdError.loadError(code, adInfo.provider, msg));
        }
    }

    public final class FullVideoInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

        @Override
        public final void onVideoPlayStart() {
            Logger2.logDebug("KuaishouFullVideoAd", "onVideoPlayStart", adInfo.unitId);
            // The impression is reported on playback start, not when show is called.
            KuaishouFullVideoAdapter.this.reportAdInfo();
            if (AdInfoCollector.Holder.INSTANCE.isEnabled())
                AdEventReporter.reportAdEventWithExtras(KuaishouFullVideoAdapter.this, adParams);
        }

        @Override
        public final void onVideoPlayError(int code, int extra) {
            Logger2.logDebug("KuaishouFullVideoAd", "onVideoPlayError", adInfo.unitId);
            // The SDK's extra code is passed on as the error message text.
            notifyShowError(MetaAdError.showError(code, adInfo.provider, String.valueOf(extra)));
        }

        @Override
        public final void onVideoPlayEnd() {
            Logger2.logDebug("KuaishouFullVideoAd", "onVideoPlayEnd");
        }

        @Override
        public final void onAdClicked() {
            String pid = adInfo.unitId;
            KuaishouFullVideoAdapter.this.reportClick();
            if (AdInfoCollector.Holder.INSTANCE.isEnabled()) {
                Map<String, String> params = adParams;
                // the third-party click event is sent only once per ad
                if (!clickReported) {
                    // The flag is set before sending, so a repeat click skips this block even
                    // though reportClick above still runs each time.
                    clickReported = true;
                    HashMap<String, Object> eventParams = new HashMap<>(params);
                    AdEventReporter.sendEvent(AdEvents.thirdAdClick, KuaishouFullVideoAdapter.this, eventParams);
                }
            }
        }

        @Override
        public final void onPageDismiss() {
            Logger2.logDebug("KuaishouFullVideoAd", "onPageDismiss", adInfo.unitId);
            // Dismissing the ad page is what counts as the close.
            KuaishouFullVideoAdapter.this.reportClose();
        }

        @Override
        public final void onSkippedVideo() {
            String pid = adInfo.unitId;
            // The skip is handled by an AdSkipTrigger run on the main thread through
            // MainThreadRunner, not inside this callback.
            MainThreadRunner.post(new AdSkipTrigger(KuaishouFullVideoAdapter.this));
        }
    }
}
