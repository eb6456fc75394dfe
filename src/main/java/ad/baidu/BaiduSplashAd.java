/*
 * Loads and shows a Baidu splash ad for the SplashAdView2 base class. showAd only creates and
 * loads the SplashAd. show later attaches it to a container, so show depends on an earlier showAd
 * having set splashAd. The inner listener turns SDK callbacks into the base class's load, show,
 * click and close notifications, and destroys the ad after a failure or a dismissal.
 */
package ad.baidu;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.meta.ad.adapter.baidu.BaiduBiddingAdHolder;

import tellefen.SplashAdView2;
import aderror.MetaAdError;
import adlog.Logger2;

public final class BaiduSplashAd extends SplashAdView2 {

    /**
     * Set by showAd and read by show and by the listener callbacks; it is null until showAd runs.
     */
    public SplashAd splashAd;

    @Override
    public void showAd(Activity activity) {
        String provider = adInfo.provider;

        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The SDK takes extras as strings, so the timeout of 3000 is passed as text.
        builder.addExtra("timeout", "3000");
        RequestParameters requestParameters = builder.build();
        // Built with the application context rather than the activity; the inner listener receives
        // every load and display callback for this ad.
        splashAd = new SplashAd(activity.getApplicationContext(), adInfo.unitId, requestParameters, new BaiduSplashListener());
        splashAd.load();
    }

    @Override
    public void show(ViewGroup container, Activity activity) {
        if (null == activity) {
            this.notifyShowError(MetaAdError.SHOW_AD_ACTIVITY_NULL);
            return;
        }
        if (container == null) {
            this.notifyShowError(MetaAdError.SHOW_AD_CONTAINER_NULL);
            return;
        }

        // Marks the ad shown right after handing it the container; the later onAdPresent callback
        // reports the ad info.
        splashAd.show(container);
        this.shown = true;
        Logger2.logDebug("BaiduOpenAppAd", "showAd", adInfo.provider, adInfo.unitId);
    }

    public final class BaiduSplashListener implements SplashInteractionListener {
        @Override
        public void onADLoaded() {
            Logger2.logDebug("BaiduOpenAppAd", "onADLoaded");
            // For bidding slots the ECPM level string becomes the price. A level that is not
            // numeric leaves the old price and is only printed, and the ad is still stored in the
            // bidding holder under uniqueId before success is notified.
            if (adInfo.isBidding) {
                try {
                    adInfo.price = Integer.parseInt(splashAd.getECPMLevel());
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                BaiduBiddingAdHolder.getInstance().putSplashAd(adInfo.uniqueId, splashAd);
            }
            notifyLoadSuccess();
        }

        @Override
        public void onAdCacheSuccess() {
            Logger2.logDebug("BaiduOpenAppAd", "onAdCacheSuccess");

        }

        @Override
        public void onAdCacheFailed() {
            Logger2.logDebug("BaiduOpenAppAd", "onAdCacheFailed");
            // A cache failure is reported as a show error with code 0, not as a load error.
            notifyShowError(MetaAdError.showError(0, "baidu", "adCacheFailed"));
            if (null != splashAd) {
                splashAd.destroy();
            }
        }

        @Override
        public void onAdPresent() {
            Logger2.logDebug("BaiduOpenAppAd", "onAdPresent");
            reportAdInfo();
        }

        @Override
        public void onAdDismissed() {
            Logger2.logDebug("BaiduOpenAppAd", "onAdDismissed");
            reportClose();
            if (null != splashAd) {
                splashAd.destroy();
            }
        }

        @Override
        public void onAdFailed(String s) {
            Logger2.logDebug("BaiduOpenAppAd", "onAdFailed", s);
            // Load failures are built with MetaAdError.showError but sent through
            // notifyLoadFailed, carrying the SDK's message.
            notifyLoadFailed(MetaAdError.showError(0, "baidu", s));
            if (null != splashAd) {
                splashAd.destroy();
            }
        }

        @Override
        public void onAdClick() {
            Logger2.logDebug("BaiduOpenAppAd", "onAdClick");
            reportClick();
        }

        @Override
        public void onLpClosed() {
            Logger2.logDebug("BaiduOpenAppAd", "onLpClosed");
        }
    }

}
