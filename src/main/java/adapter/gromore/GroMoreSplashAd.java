/*
 * Loads a GroMore splash ad, places its view into a caller's container, and forwards the ad's
 * lifecycle to the base class. showAd starts the load. SplashAdLoadListener stores the rendered ad
 * in splashAd and reports load success only after rendering, so show must come after that. show
 * attaches SplashAdEventListener, whose show event triggers showAdInfo to copy the served
 * network's eCPM and slot into adInfo before reporting it.
 */
package adapter.gromore;

import adlog.Logger2;
import tellefen.SplashAdView2;
import aderror.MetaAdError;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

import java.lang.ref.WeakReference;

public final class GroMoreSplashAd extends SplashAdView2 {
    public CSJSplashAd splashAd;

    @Override
    public final void showAd(Activity activity) {
        String gromoreUnitId = adInfo.unitId;
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfo.unitId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setAdloadSeq(adInfo.sortWeight)
                .setPrimeRit(String.valueOf(adInfo.pos))
                .build();
                
        adNative.loadSplashAd(adSlot, new SplashAdLoadListener(), 3000); //设置超时时间
    }

    @Override
    public final void show(ViewGroup container, Activity activity) {
        String gromoreUnitId = adInfo.unitId;
        // The activity is recorded before any check, so it is stored even when the container is
        // null and the show fails.
        ActivityHolder.ActivityHolderSingleton.INSTANCE.activityRef = new WeakReference<>(activity);
        if (container == null) {
            notifyShowError(MetaAdError.SHOW_AD_CONTAINER_NULL);
            return;
        }
        // The shown flag stops a second call from adding the same ad again; a missing, unready or
        // already shown ad reports AD_NOT_READY.
        if (splashAd != null && splashAd.getMediationManager().isReady() && !shown) {
            // The listener is set before the view is attached so the show, click and close events
            // of this display reach this instance.
            splashAd.setSplashAdListener(new SplashAdEventListener());
            
            container.removeAllViews();
            View adView = splashAd.getSplashView();
            container.addView(adView);
            shown = true;
            String provider = adInfo.provider;
        } else {
            notifyShowError(MetaAdError.AD_NOT_READY);
        }
    }

    public final class SplashAdLoadListener implements TTAdNative.CSJSplashAdListener {

        @Override
        public final void onSplashRenderSuccess(CSJSplashAd splashAd) {
            Logger2.logDebug("GroMoreSplashAd", "onSplashRenderSuccess");
            // Stored before notifyLoadSuccess so that show, which is meant to run after load
            // success, finds the ad.
            GroMoreSplashAd.this.splashAd = splashAd;
            if (splashAd.getMediaExtraInfo() != null) {
                Object proType = splashAd.getMediaExtraInfo().get("pro_type");
                // Only an Integer pro_type updates rank; any other type, or a missing key, keeps
                // the current rank.
                if (proType instanceof Integer) {
                    adInfo.rank = (int) proType;
                }
            }
            notifyLoadSuccess();
        }

        @Override
        public final void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError csjAdError) {
            Logger2.logDebug("GroMoreSplashAd", "onSplashRenderFail", csjAdError);
            String provider = adInfo.provider;
            notifyLoadFailed(MetaAdError.loadError(csjAdError.getCode(), provider, csjAdError.getMsg()));
        }

        @Override
        public final void onSplashLoadSuccess() {
            // Only logged; load success is reported from onSplashRenderSuccess, once rendering
            // succeeds.
            Logger2.logDebug("GroMoreSplashAd", "onSplashLoadSuccess");
        }

        @Override
        public final void onSplashLoadFail(CSJAdError csjAdError) {
            Logger2.logDebug("GroMoreSplashAd", "onSplashLoadFail", csjAdError);
            String provider = adInfo.provider;
            notifyLoadFailed(MetaAdError.loadError(csjAdError.getCode(), provider, csjAdError.getMsg()));
        }
    }

    public final class SplashAdEventListener implements CSJSplashAd.SplashAdListener {
        @Override
        public final void onSplashAdShow(CSJSplashAd ad) {
            Logger2.logDebug("GroMoreSplashAd", "onAdShow");
            showAdInfo();
        }

        @Override
        public final void onSplashAdClick(CSJSplashAd ad) {
            Logger2.logDebug("GroMoreSplashAd", "onSplashAdClick");
            reportClick();
        }

        @Override
        public final void onSplashAdClose(CSJSplashAd ad, int closeType) {
            Logger2.logDebug("GroMoreSplashAd", "onSplashAdClose");
            reportClose();
        }
    }

    /**
     * Runs on the show event. It fills adInfo from the served network's eCPM data and extra info,
     * then reports it whether or not either source was present.
     */
    private void showAdInfo() {
        MediationAdEcpmInfo showEcpm = splashAd.getMediationManager().getShowEcpm();
        if (showEcpm != null) {
            Logger2.logDebug("GroMoreSplashAd", "getSdkName", showEcpm.getSdkName());
            Logger2.logDebug("GroMoreSplashAd", "getEcpm", showEcpm.getEcpm());
            Logger2.logDebug("GroMoreSplashAd", "getReqBiddingType", showEcpm.getReqBiddingType());
            adInfo.detailUnitId = showEcpm.getSlotId();
            try {
                // The eCPM arrives as a string, e.g. "15.5" gives 15.5f; a non-numeric value is
                // caught and leaves adInfo.price unchanged.
                float bidCpm = Float.parseFloat(showEcpm.getEcpm());
                adInfo.price = bidCpm;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (splashAd.getMediaExtraInfo() != null) {
            Object type = splashAd.getMediaExtraInfo().get("live_room");
            Logger2.logDebug("GroMoreSplashAd", "type", type);
            if (type != null) {
                // Any live_room entry forces rank 2, overriding the pro_type rank set at render
                // time.
                adInfo.rank = 2;
            }
        } else {
            Logger2.logDebug("GroMoreSplashAd", "getMediaExtraInfo == null");
        }
        reportAdInfo();
    }
}
