/*
 * Loads a Tencent unified native ad for the reward slot and only reports whether loading
 * succeeded; nothing here binds or shows it. showAd starts a one-ad request, and LoadListener
 * keeps the first item in nativeAdData, records the bid price when bidding, and calls
 * notifyLoadSuccess or notifyLoadFailed.
 */
package ad.tencent2;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import tellefen.RewardAdView;

import adapter.BidResultHandler;
import adlog.Logger2;
import aderror.MetaAdError;
import ad.config.AdInfo;

import java.util.List;

public final class TencentRewardAd extends RewardAdView {

    public final static int DEFAULT_TYPE;
    public NativeUnifiedADData nativeAdData;

    static {
        DEFAULT_TYPE = 0;
    }

    /**
     * adInfo must be set here because showAd and the listener read unitId, isBidding and uniqueId
     * from it.
     */
    public TencentRewardAd(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public final void showAd(Activity activity) {
        new NativeUnifiedAD(activity, adInfo.unitId, new LoadListener())
                .loadData(1);
    }

    public final class LoadListener implements NativeADUnifiedListener {
        @Override
        public void onADLoaded(List<NativeUnifiedADData> list) {
            int adPatternType = DEFAULT_TYPE;
            if (list != null && list.size() > 0) {
                nativeAdData = list.get(0);
                if (adInfo.isBidding) {
                    // The bid price is the loaded ad's eCPM, and the data is also stored in
                    // BidResultHandler's nativeAds map under uniqueId.
                    adInfo.price = nativeAdData.getECPM();
                    BidResultHandler.BidResultHandlerHolder.INSTANCE.nativeAds.put(adInfo.uniqueId, nativeAdData);
                }
                notifyLoadSuccess();
            } else {
                // A null or empty list goes down the same path as onNoAD, so it fails with code 0
                // and the default message.
                onNoAD(null);
            }
        }

        @Override
        public void onNoAD(AdError error) {
            int adPatternType = DEFAULT_TYPE;
            Logger2.logDebug("b", "onADLoaded failed");
            int errorCode = 0;
            String errorMsg = "未知错误";
            if (error != null) {
                errorCode = error.getErrorCode();
                errorMsg = error.getErrorMsg();
            }
            MetaAdError metaAdError = MetaAdError.loadError(errorCode,
                    "tencent", errorMsg);
            notifyLoadFailed(metaAdError);
        }
    }
}
