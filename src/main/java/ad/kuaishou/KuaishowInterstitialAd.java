/*
 * Loads and shows a Kuaishou interstitial ad through the SDK's load manager. showAd parses the
 * unit id as a numeric position id and requests an ad. InterstitialLoadListener keeps the first ad
 * returned and, for bidding, records its eCPM and registers it before signalling success. show
 * displays the kept ad, landscape when the activity is landscape. InterstitialInteractionListener
 * maps playback and click callbacks to reports, with onAdClosed, onPageDismiss and onSkippedAd
 * each calling reportClose.
 */
package ad.kuaishou;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.meta.ad.adapter.kuaishou.KuaishouBiddingAdHolder;

import tellefen.FullScreenAdView;
import adlog.Logger2;
import aderror.MetaAdError;

import java.util.List;

public final class KuaishowInterstitialAd extends FullScreenAdView {

    private static final String TAG = "KuaishouInterstitialAd";

    /**
     * Fetched once when the object is built; showAd checks it for null and fails the load with
     * KUAISHOU_LOAD_PARAM_ERROR.
     */
    public final KsLoadManager loadManager = KsAdSDK.getLoadManager();

    /**
     * Set by the load listener from the first ad in the result; show treats null as not ready.
     */
    public KsInterstitialAd interstitialAd;

    @Override
    public void showAd(Activity activity) {

        if (loadManager == null) {
            notifyLoadFailed(MetaAdError.KUAISHOU_LOAD_PARAM_ERROR);
            return;
        }

        // The unit id must parse as a long, so "12345" becomes 12345L, while non-numeric text or a
        // value beyond the long range fails the load with ADAPTER_UNIT_ID_ERROR.
        long posId;
        try {
            posId = Long.parseLong(adInfo.unitId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            notifyLoadFailed(MetaAdError.ADAPTER_UNIT_ID_ERROR);
            return;
        }

        // The scene carries only the position id; no other request options are set.
        KsScene scene = new KsScene.Builder(posId).build();
        loadManager.loadInterstitialAd(scene, new InterstitialLoadListener());
    }

    @Override
    public void show(Activity activity) {
        String tempId = adInfo.unitId;

        if (interstitialAd != null) {
            // The interaction listener is attached just before display, so its callbacks report
            // against this adapter's adInfo.
            interstitialAd.setAdInteractionListener(new InterstitialInteractionListener());
            KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
            Configuration configuration = activity.getResources().getConfiguration();
            // Landscape is requested only when the current orientation is landscape; any other
            // orientation keeps the builder's default.
            if (configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                builder.showLandscape(true);
            }
            interstitialAd.showInterstitialAd(activity, builder.build());
            // shown is set as soon as the show request is made, without waiting for onAdShow.
            shown = true;
        } else {
            notifyShowError(MetaAdError.AD_NOT_READY);
        }
    }

    public final class InterstitialInteractionListener implements KsInterstitialAd.AdInteractionListener {

        @Override
        public void onAdClicked() {
            Logger2.logDebug(TAG, "onAdClicked", adInfo.unitId);
            reportClick();
        }

        @Override
        public void onAdShow() {
            Logger2.logDebug(TAG, "onAdShow", adInfo.unitId);
            reportAdInfo();
        }

        @Override
        public void onAdClosed() {
            Logger2.logDebug(TAG, "onAdClosed", adInfo.unitId);
            reportClose();
        }

        @Override
        public void onPageDismiss() {
            Logger2.logDebug(TAG, "onPageDismiss");
            reportClose();
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            Logger2.logDebug(TAG, "onVideoPlayError", adInfo.unitId);
            // The SDK code becomes the error code and extra becomes its text; for example, code 5
            // with extra 2 gives showError(5, provider, "2").
            notifyShowError(MetaAdError.showError(code, adInfo.provider, String.valueOf(extra)));
        }

        @Override
        public void onVideoPlayStart() {
            Logger2.logDebug(TAG, "onVideoPlayStart");
        }

        @Override
        public void onVideoPlayEnd() {
            Logger2.logDebug(TAG, "onVideoPlayEnd");
        }

        @Override
        public void onSkippedAd() {
            Logger2.logDebug(TAG, "onSkippedAd");
            reportClose();
        }
    }

    public final class InterstitialLoadListener implements KsLoadManager.InterstitialAdListener {

        @Override
        public void onError(int code, String msg) {
            Logger2.logDebug(TAG, "onError", code, msg, adInfo.unitId);
            notifyLoadFailed(MetaAdError.loadError(code, adInfo.provider, msg));
        }

        @Override
        public void onRequestResult(int adNumber) {
            // Only logs the count; the ads themselves arrive in onInterstitialAdLoad.
            Logger2.logDebug(TAG, "onRequestResult", adNumber);
        }

        @Override
        public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
            Logger2.logDebug(TAG, "onInterstitialAdLoad", adInfo.unitId);
            // A null or empty list is reported as NO_ADS_FOUND; when several ads arrive, only the
            // first is kept.
            if (list != null && list.size() > 0) {

                interstitialAd = list.get(0);

                if (interstitialAd == null) {
                    notifyLoadFailed(MetaAdError.NO_ADS_FOUND);
                    return;
                }

                // For bidding, the eCPM becomes adInfo.price and the ad is stored under uniqueId,
                // both before success is notified.
                if (adInfo.isBidding) {
                    adInfo.price = interstitialAd.getECPM();
                    KuaishouBiddingAdHolder.getInstance().putInterstitialAd(adInfo.uniqueId, interstitialAd);
                }

                notifyLoadSuccess();
            } else {
                notifyLoadFailed(MetaAdError.NO_ADS_FOUND);
            }
        }
    }
}
