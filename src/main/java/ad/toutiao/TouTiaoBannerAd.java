/*
 * Requests one Toutiao banner express ad for the configured slot and reports the result to the
 * BaseAdView base class. showAd builds the AdSlot from adInfo and passes it to the SDK with a
 * listener. The listener keeps the first returned ad, copies its pro_type into adInfo.rank, and
 * sets its slide interval after announcing success.
 */
package ad.toutiao;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import tellefen.BaseAdView;
import aderror.MetaAdError;
import adlog.Logger2;

import java.lang.ref.WeakReference;
import java.util.List;

public final class TouTiaoBannerAd extends BaseAdView {
    public final String tag = TouTiaoBannerAd.class.getSimpleName();

    public TTNativeExpressAd expressAd;

    @Override
    public void showAd(Activity activity) {
        String provider = adInfo.provider;
        WeakReference weakReference = new WeakReference(activity);

        NativeExpressListener listener = new NativeExpressListener();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Asks for exactly one ad sized 305 by 50, passing sortWeight as the load sequence and pos
        // as a string prime rit.
        mTTAdNative.loadBannerExpressAd(new AdSlot.Builder()
                .setCodeId(adInfo.unitId)
                .setSupportDeepLink(true)
                .setAdloadSeq(adInfo.sortWeight)
                .setPrimeRit(String.valueOf(adInfo.pos))
                .setAdCount(1)
                .setExpressViewAcceptedSize(305, 50)
                .build(), listener);
    }

    public final class NativeExpressListener implements TTAdNative.NativeExpressAdListener {
        @Override
        public void onError(int code, String message) {
            Logger2.logDebug(tag, "onError", code, message);
            notifyLoadFailed(MetaAdError.loadError(code, adInfo.provider, message));
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            String logTag = tag;
            // A null or empty list counts as no fill and is reported as NO_ADS_FOUND.
            if (null != ads && ads.size() > 0) {
                expressAd = ads.get(0);
                if (null != expressAd.getMediaExtraInfo()) {
                    Object proType = expressAd.getMediaExtraInfo().get("pro_type");
                    // Only an Integer pro_type changes rank; a missing key or any other type keeps
                    // the old value.
                    if (proType instanceof Integer) {
                        adInfo.rank = (int) proType;

                    }
                }
                // Success is notified before the interval is set; a configured 0 or 150 becomes
                // 60, while 45 stays 45.
                notifyLoadSuccess();
                // falls back to 60 when the configured interval is outside 30..120
                int interval = adInfo.refreshInterval;
                expressAd.setSlideIntervalTime(interval < 30 || interval > 120 ? 60 : interval);
            } else {
                notifyLoadFailed(MetaAdError.NO_ADS_FOUND);
            }
        }
    }
}
