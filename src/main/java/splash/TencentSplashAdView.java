package splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import adapter.BidResultHandler;
import adlog.Logger2;
import aderror.MetaAdError;
import tellefen.SplashAdView2;

/**
 * Tencent splash ad: fetched by showAd, shown in the given container by show.
 */
public final class TencentSplashAdView extends SplashAdView2 {
    public SplashAD splashAD;

    @Override
    public final void showAd(Activity activity) {
        splashAD = new SplashAD(activity, adInfo.unitId, new SplashListener());
        splashAD.fetchAdOnly();
    }

    @Override
    public final void show(ViewGroup container, Activity activity) {
        if (activity == null) {
            notifyShowError(MetaAdError.SHOW_AD_ACTIVITY_NULL);
            return;
        }
        if (container == null) {
            notifyShowError(MetaAdError.SHOW_AD_CONTAINER_NULL);
            return;
        }
        if (splashAD == null) {
            notifyShowError(MetaAdError.AD_NULL);
            return;
        }
        shown = true;
        splashAD.showAd(container);
    }

    public final class SplashListener implements SplashADListener {
        @Override
        public void onADLoaded(long expireTimestamp) {
            Logger2.logDebug("TencentSplashAdView", "onADLoaded", adInfo.unitId);
            if (adInfo.isBidding) {
                adInfo.price = splashAD.getECPM();
                BidResultHandler.BidResultHandlerHolder.INSTANCE.splashAds.put(adInfo.uniqueId, splashAD);
            }
            notifyLoadSuccess();
        }

        @Override
        public void onADPresent() {
            Logger2.logDebug("TencentSplashAdView", "onADPresent");
        }

        @Override
        public void onADExposure() {
            Logger2.logDebug("TencentSplashAdView", "onADExposure", adInfo.unitId);
            reportAdInfo();
        }

        @Override
        public void onADClicked() {
            reportClick();
        }

        @Override
        public void onADTick(long millisUntilFinished) {
        }

        @Override
        public void onADDismissed() {
            Logger2.logDebug("TencentSplashAdView", "onADDismissed", adInfo.unitId);
            reportClose();
        }

        @Override
        public void onNoAD(AdError adError) {
            Logger2.logDebug("TencentSplashAdView", "onNoAD", adInfo.unitId, adError.getErrorCode(), adError.getErrorMsg());
            notifyLoadFailed(MetaAdError.loadError(adError.getErrorCode(), adInfo.provider, adError.getErrorMsg()));
        }
    }
}
