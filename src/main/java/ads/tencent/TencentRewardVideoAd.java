/*
 * Wraps a Tencent reward video ad. showAd creates the SDK object with a listener and starts
 * loading, and show displays it after checking that it exists and is valid. On load, the listener
 * records the bid price for bidding slots and signals success. When the reflection helper is
 * ready, it also reads the ad's raw JSON through the SDK object's internal fields into params.
 * Exposure and the first click reuse params as extras, a reward triggers the overlay, and an error
 * counts as a load or show failure depending on whether a load callback has already arrived.
 */
package ads.tencent;

import android.app.Activity;

import com.meta.ad.adapter.tencent.h.TxRvBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import adapter.BidResultHandler;

import adlog.Logger2;

import adreport.AdEventReporter;
import adreport.AdEvents;

import tellefen.OverlayAdView;

import aderror.MetaAdError;

import app.reflect2.ReflectUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class TencentRewardVideoAd extends OverlayAdView {
    /**
     * Created by showAd and null before that, which show reports as AD_NULL.
     */
    public RewardVideoAD rewardVideoAD;
    /**
     * Tags parsed from the ad JSON at load; null until onADLoad runs with the reflection helper
     * ready.
     */
    public Map<String, String> params;

    public class RewardListener implements RewardVideoADListener {

        /**
         * True until the first load or error callback, and decides whether onError reports a load
         * failure or a show failure; each showAd makes a new listener, so each load starts with it
         * true.
         */
        public boolean firstLoad = true;

        @Override
        public void onADLoad() {
            // Cleared first so that any later error counts as a show error.
            firstLoad = false;
            String unitId = adInfo.unitId;
            if (adInfo.isBidding) {
                // For bidding slots, the SDK's eCPM becomes the price and the ad is stored in the
                // handler's rewardVideoAds map under uniqueId.
                adInfo.price = rewardVideoAD.getECPM();
                BidResultHandler.BidResultHandlerHolder.INSTANCE.rewardVideoAds.put(adInfo.uniqueId, rewardVideoAD);
            }
            notifyLoadSuccess();
            ReflectUtil reflectUtil = ReflectUtil.SingletonHolder.instance;
            if (reflectUtil.isReady()) {
                RewardVideoAD ad = rewardVideoAD;
                HashMap<String, String> map = new HashMap<>();
                if (reflectUtil.ready.get() && ad != null) {
                    try {
                        // Reads the raw ad JSON out of the SDK's internal fields
                        Object delegate = ReflectUtil.readAdField(ad);
                        if (delegate != null) {
                            // Two nested field reads reach the object holding the JSON;
                            // readSuperField then looks on its superclass, trying the first field
                            // and falling back to the second when it is empty.
                            Object target = ReflectUtil.readField(ReflectUtil.readField(delegate, "c"), "o");
                            Object value = ReflectUtil.readSuperField(target, "M");
                            Object json = value == null ? ReflectUtil.readSuperField(target, "L") : value;
                            TxRvBean bean = new TxRvBean();
                            // A value that is not a JSONObject throws here, and the catch leaves
                            // the map empty because putAll has not run yet.
                            bean.parseJson((JSONObject) json);
                            bean.toString();
                            map.putAll(TxRvBean.getData(bean));
                            map.toString();
                        }
                        map.toString();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // Stored even when empty, so exposure and click see whatever the load produced.
                params = map;
                AdEventReporter.reportAdEventWithTags(TencentRewardVideoAd.this, map);
            }
        }

        @Override
        public void onVideoCached() {
            Logger2.logDebug("TencentRewardVideoAd", "onVideoCached");
        }

        @Override
        public void onADShow() {
            Logger2.logDebug("TencentRewardVideoAd", "onADShow");
        }

        @Override
        public void onADExpose() {
            Logger2.logDebug("TencentRewardVideoAd", "onADExpose", adInfo.unitId);
            reportAdInfo();
            ReflectUtil reflectUtil = ReflectUtil.SingletonHolder.instance;
            if (reflectUtil.isReady()) {
                Map<String, String> params = TencentRewardVideoAd.this.params;
                AdEventReporter.reportAdEventWithExtras(TencentRewardVideoAd.this, params);
            }
        }

        @Override
        public void onReward(Map<String, Object> map) {
            Logger2.logDebug("TencentRewardVideoAd", "onReward", adInfo.unitId);
            // Only shows the overlay; the map the SDK passes in is not read.
            showOverlay();
        }

        @Override
        public void onADClick() {
            String unitId = adInfo.unitId;
            reportClick();
            ReflectUtil reflectUtil = ReflectUtil.SingletonHolder.instance;
            if (reflectUtil.isReady()) {
                Map<String, String> params = TencentRewardVideoAd.this.params;
                // Sent at most once per ad and only while the reflection helper is ready, using a
                // copy of params as it stood after load.
                if (!clickReported) {
                    clickReported = true;
                    AdEventReporter.sendEvent(AdEvents.thirdAdClick, TencentRewardVideoAd.this, new HashMap<>(params));
                }
            }
        }

        @Override
        public void onVideoComplete() {
            Logger2.logDebug("TencentRewardVideoAd", "onVideoComplete");
        }

        @Override
        public void onADClose() {
            Logger2.logDebug("TencentRewardVideoAd", "onADClose", adInfo.unitId);
            reportClose();
        }

        @Override
        public void onError(AdError adError) {
            Logger2.logDebug("TencentRewardVideoAd", "onError", adInfo.unitId, adError.getErrorCode(), adError.getErrorMsg());
            // Before any load callback, an error means the load failed; after that it is reported
            // as a show error, though still built with loadError.
            if (firstLoad) {
                notifyLoadFailed(MetaAdError.loadError(adError.getErrorCode(), adInfo.provider, adError.getErrorMsg()));
            } else {
                notifyShowError(MetaAdError.loadError(adError.getErrorCode(), adInfo.provider, adError.getErrorMsg()));
            }
            firstLoad = false;
        }
    }

    /**
     * Loads only. Each call builds a new SDK ad with a fresh listener, which resets firstLoad and
     * replaces any earlier ad.
     */
    @Override
    public final void showAd(Activity activity) {
        rewardVideoAD = new RewardVideoAD(activity, adInfo.unitId, new RewardListener());
        rewardVideoAD.loadAD();
        String unitId = adInfo.unitId;
    }

    /**
     * Checks run in order: no ad gives AD_NULL, and an ad that is no longer valid gives
     * AD_INVALID; only then is shown set and the video displayed.
     */
    @Override
    public final void show(Activity activity) {
        if (rewardVideoAD == null) {
            notifyShowError(MetaAdError.AD_NULL);
            return;
        }
        if (!rewardVideoAD.isValid()) {
            notifyShowError(MetaAdError.AD_INVALID);
            return;
        }

        shown = true;
        rewardVideoAD.showAD(activity);
        String unitId = adInfo.unitId;
    }
}
