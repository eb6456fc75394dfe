/*
 * Requests one Kuaishou native ad for the configured unit and reports the outcome through the
 * inherited notifyLoadFailed and notifyLoadSuccess hooks. showAd first checks the SDK load manager
 * and the numeric unit id. It then builds a single-ad scene and hands the SDK an anonymous
 * listener. That listener either maps SDK errors into MetaAdError values or keeps the first
 * returned ad in nativeAd. For bidding slots, the ad's eCPM is written back into adInfo.price and
 * the ad is registered with the shared bidding holder before success is reported.
 */
package ad.kuaishou2;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.meta.ad.adapter.kuaishou.KuaishouBiddingAdHolder;

import adlog.Logger2;

import tellefen.RewardAdView;

import aderror.MetaAdError;

import ad.config.AdInfo;

import java.util.List;

public final class KuaishouNativeAdLoader extends RewardAdView {
    /**
     * Obtained from the SDK once, at construction; showAd treats a null value as a parameter error
     * and does not attempt a load.
     */
    public final KsLoadManager loadManager = KsAdSDK.getLoadManager();
    public KsNativeAd nativeAd;


    public KuaishouNativeAdLoader(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public final void showAd(Activity activity) {
        long posId = 0;
        Logger2.logDebug("KuaishouNative", "loadAd");
        if (this.loadManager == null) {
            this.notifyLoadFailed(MetaAdError.KUAISHOU_LOAD_PARAM_ERROR);
            return;
        }

        // The SDK scene needs a numeric position id, so "12345" becomes 12345L, while a value such
        // as "abc" throws and ends the call with ADAPTER_UNIT_ID_ERROR.
        try {
            posId = Long.parseLong(this.adInfo.unitId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            this.notifyLoadFailed(MetaAdError.ADAPTER_UNIT_ID_ERROR);
            return;
        }

        KsScene adScene = new KsScene.Builder(posId).adNum(1).build();

        this.loadManager.loadNativeAd(adScene, new KsLoadManager.NativeAdListener() {
            @Override
            public final void onError(int errorCode, String errorMsg) {
                Logger2.logDebug("KuaishouNative", "onError", errorCode, errorMsg, KuaishouNativeAdLoader.this.adInfo.unitId);
                // The SDK error code and message are folded together with the provider into one
                // MetaAdError, so callers see a single failure path for both kinds of failure.
                KuaishouNativeAdLoader.this.notifyLoadFailed(MetaAdError.loadError(errorCode, KuaishouNativeAdLoader.this.adInfo.provider, errorMsg));
            }

            @Override
            public final void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                Logger2.logDebug("KuaishouNative", "onNativeAdLoad", KuaishouNativeAdLoader.this.adInfo.unitId);
                if (list == null || list.isEmpty()) {
                    KuaishouNativeAdLoader.this.notifyLoadFailed(MetaAdError.NO_ADS_FOUND);
                    return;
                }
                // Only the first ad is used; a null first element counts as no ad, the same as an
                // empty list.
                KuaishouNativeAdLoader.this.nativeAd = list.get(0);
                if (KuaishouNativeAdLoader.this.nativeAd == null) {
                    KuaishouNativeAdLoader.this.notifyLoadFailed(MetaAdError.NO_ADS_FOUND);
                    return;
                }
                // Price and holder registration happen before notifyLoadSuccess, so success
                // listeners can already read adInfo.price and find the ad under adInfo.uniqueId.
                if (KuaishouNativeAdLoader.this.adInfo.isBidding) {
                    KuaishouNativeAdLoader.this.adInfo.price = KuaishouNativeAdLoader.this.nativeAd.getECPM();
                    KuaishouBiddingAdHolder inst = KuaishouBiddingAdHolder.getInstance();
                    inst.putInFeedNativeAd(KuaishouNativeAdLoader.this.adInfo.uniqueId, KuaishouNativeAdLoader.this.nativeAd);
                }
                KuaishouNativeAdLoader.this.notifyLoadSuccess();

            }
        });

        Logger2.logDebug("KuaishouNative", "loadAd start", posId);
    }
}
