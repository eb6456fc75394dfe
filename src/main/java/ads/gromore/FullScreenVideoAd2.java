/*
 * Loads, shows and reports one full-screen video ad through the openadsdk mediation API. showAd
 * starts an asynchronous load. FullScreenLoadListener stores the returned ad in fullScreenAd and
 * reports load success or failure. show works only after a load has made the ad ready, and it
 * attaches FullScreenInteractionListener before playback. On show, that listener copies the
 * winning network's price and slot into adInfo; when bidding monitoring is enabled it also fills
 * adInfo3 with network-specific details, which are sent with the show report and reused by the
 * one-time third-party click event.
 */
package ads.gromore;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.meta.ad.adapter.gromore.h.TxRvBean;

import adapter.gromore.InterstitialAdManager;

import adlog.Logger2;

import adreport.AdEventReporter;
import adreport.AdEvents;

import tellefen.AdSkipTrigger;
import tellefen.InterstitialAdView;

import aderror.MetaAdError;

import bidding.reflect.AbstractAdReflector;
import bidding.reflect.AdInfoExtractor;
import bidding.reflect.AppInfoExtractor;
import bidding.reflect.BiddingReflector;

import installation.MainThreadRunner;
import installation.ReflectionUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class FullScreenVideoAd2 extends InterstitialAdView {

    /**
     * Set by onFullScreenVideoAdLoad or by the cached callback; while it is null, isVideoReady
     * returns false and show refuses to play.
     */
    public TTFullScreenVideoAd fullScreenAd;
    /**
     * Extra details about the served ad; starts empty and is replaced in onAdShow only for the
     * pangle, GDT_233 and KS_233 networks, so a click before that, or on another network, sends
     * whatever the map last held.
     */
    public Map<String, String> adInfo3 = new HashMap<>();
    @Override
    public final void showAd(Activity activity) {
        String unitId = adInfo.unitId;
        // Requests a single ad with bid notification on and muted playback at volume 0.7; the
        // orientation value is passed through unchanged.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfo.unitId)
                .setAdCount(1) // 请求广告数量
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setBidNotify(true)
                        .setMuted(true)
                        .setVolume(0.7f)
                        .build())
                .setOrientation(1)
                .build();
        // A new loader is created for each request, bound to the given activity; the result
        // arrives asynchronously on FullScreenLoadListener.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        FullScreenLoadListener loadListener = new FullScreenLoadListener();
        mTTAdNative.loadFullScreenVideoAd(adSlot, loadListener);
    }

    @Override
    public final void show(Activity activity) {
        // Without a loaded, ready ad, this reports AD_NOT_READY and returns without touching
        // fullScreenAd.
        boolean videoReady = isVideoReady();
        if (!videoReady) {
            notifyShowError(MetaAdError.AD_NOT_READY);
            return;
        }
        //设置广告互动监听回调
        fullScreenAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener());
        fullScreenAd.showFullScreenVideoAd(activity);
        // Marked as shown as soon as display is requested, before onAdShow arrives.
        shown = true;
        String unitId = adInfo.unitId;
    }

    /**
     * Returns false when no ad has been loaded; otherwise the mediation manager decides readiness.
     */
    public final boolean isVideoReady() {
        boolean videoReady = false;
        if (fullScreenAd != null) {
            videoReady = fullScreenAd.getMediationManager().isReady();
        }
        return videoReady;
    }

    public final class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

        @Override
        public void onAdVideoBarClick() {
            String unitId = adInfo.unitId;
            // reportClick runs on every click. The third-party click event fires at most once per
            // instance because of thirdClickReported, and it receives a copy of adInfo3 rather
            // than the live map.
            reportClick();
            if (BiddingReflector.InstanceHolder.instance.enabled.get()) {
                // 开启了聚合广告sdk内部拉广告监测
                Map<String, String> map = adInfo3;
                if (!thirdClickReported) {
                    thirdClickReported = true;
                    AdEventReporter.sendEvent(AdEvents.thirdAdClick, FullScreenVideoAd2.this, new HashMap<>(map));
                }
            }
        }

        @Override
        public void onAdShow() {
            String unitId = adInfo.unitId;
            // May be null. In that case price, slot and bidding data are skipped, but reportAdInfo
            // below still runs.
            MediationAdEcpmInfo showEcpm = fullScreenAd.getMediationManager().getShowEcpm();
            if (showEcpm != null) {
                String ecpm = showEcpm.getEcpm();
                String sdkName = showEcpm.getSdkName();
                int reqBiddingType = showEcpm.getReqBiddingType();
                String slotId = showEcpm.getSlotId();
                adInfo.detailUnitId = slotId;
                InterstitialAdManager instance = InterstitialAdManager.Holder.INSTANCE;
                String uniqueId = adInfo.uniqueId;
                // Passes the winning bidding type, network name and eCPM to the shared manager,
                // keyed by this ad's uniqueId.
                instance.sendBidResult(showEcpm.getReqBiddingType(), uniqueId, showEcpm.getSdkName(), showEcpm.getEcpm());
                // For the Bobtail network, requestId is replaced by the value the manager cached
                // under the same uniqueId.
                if ("Bobtail".equals(showEcpm.getSdkName())) {
                    String cachedValue = instance.getCachedValue(adInfo.uniqueId);
                    adInfo.requestId = cachedValue;
                }

                try {
                    // eCPM arrives as text: "12.5" becomes price 12.5, while an unparseable value
                    // leaves the previous price in place.
                    float adPrice = Float.parseFloat(showEcpm.getEcpm());
                    adInfo.price = adPrice;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (fullScreenAd.getMediaExtraInfo() != null && fullScreenAd.getMediaExtraInfo().get("live_room") != null) {
                // 获取直播间间信息
                adInfo.rank = 2;
            }
            // Runs after the slot, price and rank updates so the report includes them.
            reportAdInfo();

            if (BiddingReflector.InstanceHolder.instance.enabled.get()
                    && showEcpm != null
            ) {
                // 开启了聚合广告sdk内部拉广告监测
                String sdkName = showEcpm.getSdkName();
                // Only these three network names get detail extraction; for any other network
                // adInfo3 keeps its earlier contents and is still reported below.
                if ("pangle".equals(sdkName) || "GDT_233".equals(sdkName) || "KS_233".equals(sdkName)) {
                    BiddingReflector instance = BiddingReflector.InstanceHolder.instance;
                    // The underlying network's ad object; when it is null, extraction is skipped.
                    Object biddingAdObject = instance.getBiddingAdObject(fullScreenAd, sdkName);
                    if (biddingAdObject != null) {
                        switch (sdkName) {
                            case "pangle":
                                adInfo3 = AppInfoExtractor.AppInfoHolder.instance.extractAppInfo(biddingAdObject);
                                adInfo3.put("adn_name", "toutiao");
                                try {
                                    // The cast and call are guarded, so any failure only leaves
                                    // interaction_type out of the map.
                                    adInfo3.put("interaction_type", String.valueOf(((TTFullScreenVideoAd) biddingAdObject).getInteractionType()));
                                } catch (Throwable throwable) {
                                }
                                break;
                            case "GDT_233": {
                                AbstractAdReflector reflector = AbstractAdReflector.AbstractAdHolder.instance;
                                HashMap<String, String> map = new HashMap<>();
                                // The map stays empty when the reflector is disabled or when any
                                // reflective step throws; adn_name is added in either case.
                                if (reflector.enabled.get()) {
                                    try {
                                        // 通过反射读取广点通广告的原始数据
                                        Object realAd = AbstractAdReflector.getAbstractAdField(biddingAdObject);
                                        if (realAd != null) {
                                            // Reaches the network's ad data by following a fixed
                                            // chain of fields. Any exception along the way is
                                            // caught below before putAll, so the map stays empty.
                                            Object adData = AbstractAdReflector.getFieldValue(AbstractAdReflector.getFieldValue(
                                                    AbstractAdReflector.getFieldValue(AbstractAdReflector.getFieldValue(
                                                            AbstractAdReflector.getFieldValue(AbstractAdReflector.getFieldValue(
                                                                    realAd, "c"), "c"), "c"), "d"), "c"), "f");
                                            Class<?> superclass = adData.getClass().getSuperclass();
                                            // The JSON is read from a superclass field, with a
                                            // second field used as a fallback when the first holds
                                            // null.
                                            Field field = ReflectionUtils.findField(superclass, "M");
                                            field.setAccessible(true);
                                            Object json = field.get(adData);
                                            if (json == null) {
                                                Field fallbackField = ReflectionUtils.findField(superclass, "L");
                                                fallbackField.setAccessible(true);
                                                json = fallbackField.get(adData);
                                            }
                                            TxRvBean bean = new TxRvBean();
                                            bean.parseJson((JSONObject) json);
                                            map.putAll(TxRvBean.getData(bean));
                                            map.toString();
                                        }
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                                adInfo3 = map;
                                adInfo3.put("adn_name", "tencent");
                                break;
                            }
                            case "KS_233":
                                adInfo3 = AdInfoExtractor.AdInfoHolder.instance.extractAdInfo(biddingAdObject);
                                adInfo3.put("adn_name", "kuaishou");
                                break;
                        }
                    }
                }
                if (adInfo3 != null) {
                    // 回传具体信息
                    AdEventReporter.reportAdEventWithExtras(FullScreenVideoAd2.this, adInfo3);
                }
            }
        }

        @Override
        public void onAdClose() {
            String unitId = adInfo.unitId;
            Logger2.logDebug("GroMoreFullVideoAd", "onAdClose", unitId);
            reportClose();
            Logger2.logDebug("GroMoreFullVideoAd", "destroy");
            // The mediation ad is released only after the close has been reported.
            if (fullScreenAd != null) {
                fullScreenAd.getMediationManager().destroy();
            }
        }

        @Override
        public void onSkippedVideo() {
            String unitId = adInfo.unitId;
            // Skip handling is posted to the main thread.
            MainThreadRunner.post(new AdSkipTrigger(FullScreenVideoAd2.this));
        }

        @Override
        public void onVideoComplete() {
            String unitId = adInfo.unitId;
            Logger2.logDebug("GroMoreFullVideoAd", "onVideoComplete", unitId);
        }
    }

    public final class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {

        @Override
        public void onError(int code, String error) {
            Logger2.logDebug("GroMoreFullVideoAd", "onError", adInfo.unitId, code, error);
            // Combines the SDK error code and message with the provider into a load error.
            MetaAdError loadAdError = MetaAdError.loadError(code, adInfo.provider, error);
            notifyLoadFailed(loadAdError);
        }

        @Override
        public void onFullScreenVideoCached() {
            String unitId = adInfo.unitId;
            Logger2.logDebug("GroMoreFullVideoAd", "onFullScreenVideoCached", unitId);

        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            Logger2.logDebug("GroMoreFullVideoAd", "onFullScreenVideoAdLoad", adInfo.unitId);
            // Stored before the readiness check, because isVideoReady reads this field; a loaded
            // but not-ready ad is reported as GROMORE_AD_NOT_READY.
            fullScreenAd = ad;
            if (!isVideoReady()) {
                MetaAdError adError = MetaAdError.GROMORE_AD_NOT_READY;
                notifyLoadFailed(adError);
                return;
            }
            notifyLoadSuccess();
        }

        @Override
        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            Logger2.logDebug("GroMoreFullVideoAd", "onFullScreenVideoCached");
            // Stores the ad but sends no notification; load success is reported only from
            // onFullScreenVideoAdLoad.
            fullScreenAd = ad;

        }
    }
}
