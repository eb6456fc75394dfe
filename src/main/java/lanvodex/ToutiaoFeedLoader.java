/*
 * Loads a single feed ad for the unit in the supplied ad info and reports the result through the
 * inherited load notifications. showAd builds the slot and starts the asynchronous load. When ads
 * arrive, the listener stores the first one in feedAd and copies an integer pro_type extra into
 * the ad info's rank before it signals success. Callers should therefore read feedAd only after
 * the success notification.
 */
package lanvodex;

import android.app.Activity;

import ad.config.AdInfo;

import adlog.Logger2;
import tellefen.RewardAdView;
import aderror.MetaAdError;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

public final class ToutiaoFeedLoader extends RewardAdView {

    /**
     * Stays null until a load succeeds, then holds element 0 of the returned list.
     */
    public TTFeedAd feedAd;

    public ToutiaoFeedLoader(AdInfo unitConfig) {
        super();
        this.adInfo = unitConfig;
    }

    @Override
    public void showAd(Activity activity) {
        final TTAdManager ttAdManager = TTAdSdk.getAdManager();
        final TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
        final AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(adInfo.unitId)
                .setAdCount(1);
        // The slot asks for one ad with a 300 by 300 accepted image size; only index 0 of the
        // result is read.
        adSlotBuilder.setImageAcceptedSize(300, 300);
        Logger2.logDebug("ToutiaoNative", "loadConfig error");
        final AdSlot adSlot = adSlotBuilder.build();
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger2.logDebug("ToutiaoNative", "onError", code, message);
                notifyLoadFailed(MetaAdError.loadError(code, adInfo.provider, message));
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                Logger2.logDebug("ToutiaoNative", "onNativeExpressAdLoad");
                // Null and empty lists both count as no fill, so get(0) below always has an
                // element.
                if (ads == null || ads.size() <= 0) {
                    notifyLoadFailed(MetaAdError.NO_ADS_FOUND);
                    return;
                }
                feedAd = ads.get(0);
                // Rank is overwritten only when the extra map exists and pro_type is an Integer; a
                // Long or String value, for example, leaves the earlier rank as it was.
                if (feedAd.getMediaExtraInfo() != null) {
                    Object proType = feedAd.getMediaExtraInfo().get("pro_type");
                    if (proType instanceof Integer) {
                        adInfo.rank=(Integer)proType;
                    }
                }
                notifyLoadSuccess();
            }
        });
    }
}
