package ad.kuaishou3;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.meta.ad.adapter.kuaishou.KuaishouBiddingAdHolder;

import adlog.Logger2;
import tellefen.AdSkipRunnable;
import tellefen.SplashAdView2;
import aderror.MetaAdError;
import installation.MainThreadRunner;

/**
 * Kuaishou splash ad. showAd loads it, and show attaches the loaded view to a container.
 */
public final class KuaishouSplashAdapter extends SplashAdView2 {

    public KsSplashScreenAd splashAd;

    public final KsLoadManager loadManager;

    public KuaishouSplashAdapter() {
        loadManager = KsAdSDK.getLoadManager();
    }
    /**
     * 加载广告
     */
    @Override
    public void showAd(final Activity activity) {
        // With no load manager, the load fails at once with a parameter error.
        if (loadManager == null) {
            notifyLoadFailed(MetaAdError.KUAISHOU_LOAD_PARAM_ERROR);
            return;
        }
        long posId;
        try {
            // A null or non-numeric unitId is reported as UNIT_ID_ERROR instead of loading.
            posId = Long.parseLong(adInfo.unitId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            notifyLoadFailed(MetaAdError.ADAPTER_UNIT_ID_ERROR);
            return;
        }

        KsScene scene = new KsScene.Builder(posId).build();
        loadManager.loadSplashScreenAd(scene, new SplashLoadListener());
    }

    /**
     * 广告加载回调
     */
    public final class SplashLoadListener implements KsLoadManager.SplashScreenAdListener {
        @Override
        public void onError(int code, String message) {
            Logger2.logDebug("KuaishouSplashAd", "onError", code, message, adInfo.unitId);
            notifyLoadFailed(MetaAdError.loadError(code, adInfo.provider, message));
        }

        @Override
        public void onRequestResult(int adNumber) {
            Logger2.logDebug("KuaishouSplashAd", "onRequestResult", adNumber);
        }

        @Override
        public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
            Logger2.logDebug("KuaishouSplashAd", "onSplashScreenAdLoad", adInfo.unitId);
            // Assigned even when null, so a failed load clears any earlier ad and show then
            // reports AD_NOT_READY.
            splashAd = splashScreenAd;
            if (splashAd != null) {
                // For bidding units the eCPM becomes the price and the ad is stored by uniqueId,
                // both before success is signalled.
                if (adInfo.isBidding) {
                    adInfo.price = splashScreenAd.getECPM();
                    KuaishouBiddingAdHolder.getInstance().putSplashAd(adInfo.uniqueId, splashAd);
                }
                notifyLoadSuccess();
            } else {
                notifyLoadFailed(MetaAdError.NO_ADS_FOUND);
            }
        }
    }

    @Override
    public void show(ViewGroup container, final Activity activity) {
        if (splashAd != null) {
            splashAd.isAdEnable();
        }
        String unitId = adInfo.unitId;
        if (container == null) {
            notifyShowError(MetaAdError.SHOW_AD_CONTAINER_NULL);
            return;
        }

        // A missing ad and one the SDK reports as disabled both give AD_NOT_READY.
        boolean isAdEnable = splashAd != null && splashAd.isAdEnable();
        if (!isAdEnable) {
            notifyShowError(MetaAdError.AD_NOT_READY);
            return;
        }

        View adView = splashAd.getView(container.getContext(), new SplashAdInteractionListener());

        // Cleared first so the splash view is the container's only child.
        container.removeAllViews();
        container.addView(adView);

        // Set only once the view is attached; every early return leaves it unchanged.
        shown = true;
    }

    public final class SplashAdInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {

        @Override
        public void onAdClicked() {
            Logger2.logDebug("KuaishouSplashAd", "onAdClicked", adInfo.unitId);
            reportClick();
        }

        @Override
        public void onAdShowEnd() {
            Logger2.logDebug("KuaishouSplashAd", "onAdShowEnd", adInfo.unitId);
            // The end of the show counts as a close.
            reportClose();
        }

        @Override
        public void onAdShowError(int code, String extra) {
            Logger2.logDebug("KuaishouSplashAd", "onAdShowError", code, extra, adInfo.unitId);
            notifyShowError(MetaAdError.showError(code, adInfo.provider, extra));
        }

        @Override
        public void onAdShowStart() {
            Logger2.logDebug("KuaishouSplashAd", "onAdShowStart", adInfo.unitId);
            reportAdInfo();
        }

        @Override
        public void onDownloadTipsDialogCancel() {
            Logger2.logDebug("KuaishouSplashAd", "onDownloadTipsDialogCancel");
        }

        @Override
        public void onDownloadTipsDialogDismiss() {
            Logger2.logDebug("KuaishouSplashAd", "onDownloadTipsDialogDismiss");
        }

        @Override
        public void onDownloadTipsDialogShow() {
            Logger2.logDebug("KuaishouSplashAd", "onDownloadTipsDialogShow");
        }

        @Override
        public void onSkippedAd() {
            String unitId = adInfo.unitId;
            // Skip is handled by AdSkipRunnable posted to the main thread, not inline.
            AdSkipRunnable runnable = new AdSkipRunnable(KuaishouSplashAdapter.this);
            MainThreadRunner.post(runnable);
        }

    }
}
