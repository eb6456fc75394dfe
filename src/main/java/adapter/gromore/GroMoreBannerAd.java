/*
 * Requests a GroMore banner for the ad's unit id and reports the outcome through the base view's
 * load notifications. showAd starts the request. BannerAdEventListener receives the SDK result,
 * keeps the first returned ad in bannerAd, and signals success only once that ad's mediation
 * manager says it is ready.
 */
package adapter.gromore;

import adlog.Logger2;
import tellefen.BaseAdView;
import aderror.MetaAdError;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public final class GroMoreBannerAd extends BaseAdView {
    public TTNativeExpressAd bannerAd;

    @Override
    public final void showAd(Activity activity) {
        String gromoreUnitId = adInfo.unitId;
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adInfo.unitId);
        AdSlot adSlot = builder.setImageAcceptedSize(0, 0).build();
        adNative.loadBannerExpressAd(adSlot, new BannerAdEventListener());
    }

    public final class BannerAdEventListener implements TTAdNative.NativeExpressAdListener {

        @Override
        public final void onError(int code, String message) {
            Logger2.logDebug("GroMoreBannerAd", "onError", adInfo.unitId);
            String provider = adInfo.provider;
            notifyLoadFailed(MetaAdError.loadError(code, provider, message));
        }

        @Override
        public final void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            Logger2.logDebug("GroMoreBannerAd", "showAd", adInfo.unitId);
            // A null or empty list leaves bannerAd as it was, so the readiness check below then
            // judges any earlier ad, or reports not ready when there is none.
            if (ads != null && ads.size() > 0) {
                bannerAd = ads.get(0);
            }
            if (bannerAd != null && bannerAd.getMediationManager().isReady()) {
                notifyLoadSuccess();
            } else {
                notifyLoadFailed(MetaAdError.GROMORE_AD_NOT_READY);
            }
        }
    }
}
