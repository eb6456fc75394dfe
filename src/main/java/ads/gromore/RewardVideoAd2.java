/*
 * Loads, shows and reports one rewarded video ad through the openadsdk mediation API. showAd
 * starts an asynchronous load. RewardLoadListener keeps the ad in rewardAd and reports whether the
 * load succeeded; show plays the ad only once it is ready. When the ad is shown,
 * RewardInteractionListener settles the bidding outcome. It sends a win or loss notification to
 * the RewardVideoAD stored for the same uniqueId in InterstitialAdManager, takes the highest
 * bobtail bid and the best bid below the winning price from listenersByKey, and records these
 * together with the winning price in adInfo. Monitoring details for three networks go into
 * adInfo4. The reward itself leads to showOverlay when onRewardArrived fires.
 */
package ads.gromore;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.meta.ad.adapter.gromore.h.TxRvBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import adapter.gromore.InterstitialAdManager;

import adlog.Logger2;

import adreport.AdEventReporter;
import adreport.AdEvents;

import tellefen.OverlayAdSkipRunnable;
import tellefen.OverlayAdView;

import aderror.MetaAdError;

import ad.bean.GmAdBean;

import bidding.reflect.AbstractAdReflector;
import bidding.reflect.AdInfoExtractor;
import bidding.reflect.AppInfoExtractor;
import bidding.reflect.BiddingReflector;

import installation.MainThreadRunner;

import java.util.concurrent.ConcurrentHashMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class RewardVideoAd2 extends OverlayAdView {

    /**
     * Set only by onRewardVideoAdLoad; the cached callbacks do not assign it.
     */
    public TTRewardVideoAd rewardAd;
    /**
     * Network-specific ad details, replaced in onAdShow for pangle, GDT_233 and KS_233; click
     * reporting sends whatever it holds at that moment.
     */
    public Map<String, String> adInfo4 = new HashMap<>();

    @Override
    public final void showAd(Activity activity) {
        String unitId = adInfo.provider;
        String uniqueId = adInfo.uniqueId;

        // step3:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfo.unitId)   // 广告位ID
                .setAdCount(1)     // 请求广告数量
                .setImageAcceptedSize(1920, 1080)     // 设置广告视频图片的大小,单位像素
                .setOrientation(1)// 期望视频的播放方向
                .setExt(uniqueId)
                .setSupportDeepLink(true)  // 设置是否支持 DeepLink
                .setPrimeRit(String.valueOf(adInfo.pos))  // prime
                .setExpressViewAcceptedSize(500,500)  // 设置广告视频express大小
                .setAdloadSeq(adInfo.sortWeight)
                .build();
        // step4： 创建广告请求管理类，并触发创建广告的回调
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        RewardLoadListener loadListener = new RewardLoadListener();
        mTTAdNative.loadRewardVideoAd(adSlot, loadListener);
    }

    @Override
    public final void show(Activity activity) {
        // Without a ready ad, this reports AD_NOT_READY and returns before rewardAd is used.
        boolean videoReady = isVideoReady();
        if (!videoReady) {
            notifyShowError(MetaAdError.AD_NOT_READY);
            return;
        }
        //设置广告互动监听回调
        rewardAd.setRewardAdInteractionListener(new RewardInteractionListener());
        rewardAd.showRewardVideoAd(activity);
        shown = true;
        String unitId = adInfo.unitId;
    }

    /**
     * Returns false when nothing has been loaded; otherwise it delegates to the mediation manager.
     */
    public final boolean isVideoReady() {
        boolean videoReady = false;
        if (rewardAd != null) {
            videoReady = rewardAd.getMediationManager().isReady();
        }
        return videoReady;
    }

    public final class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

        @Override
        public void onAdVideoBarClick() {
            String unitId = adInfo.unitId;
            // Every click calls reportClick; the third-party click event is sent at most once per
            // instance, with a copy of adInfo4.
            reportClick();
            if (BiddingReflector.InstanceHolder.instance.enabled.get()) {
                // 开启了聚合广告sdk内部拉广告监测
                Map<String, String> map = adInfo4;
                if (!thirdClickReported) {
                    thirdClickReported = true;
                    AdEventReporter.sendEvent(AdEvents.thirdAdClick, RewardVideoAd2.this, new HashMap<>(map));
                }
            }
        }

        @Override
        public void onAdShow() {
            String unitId = adInfo.unitId;
            // When this is null, every bidding step below is skipped, but the rank check and
            // reportAdInfo still run.
            MediationAdEcpmInfo showEcpm = rewardAd.getMediationManager().getShowEcpm();
            if (showEcpm != null) {
                String ecpm = showEcpm.getEcpm();
                String sdkName = showEcpm.getSdkName();
                int reqBiddingType = showEcpm.getReqBiddingType();
                InterstitialAdManager instance = InterstitialAdManager.Holder.INSTANCE;


                String uniqueId = adInfo.uniqueId;
                String adnName = showEcpm.getSdkName();
                String winEcpm = showEcpm.getEcpm();
                int biddingType = showEcpm.getReqBiddingType();
                ConcurrentHashMap<String, Object> ads = instance.interstitialAds;
                // Takes the object stored under this uniqueId and removes it, so the notification
                // below is sent once per uniqueId; the stored value must be a RewardVideoAD or the
                // cast throws.
                RewardVideoAD remove = (RewardVideoAD) ads.get(uniqueId);
                ads.remove(uniqueId);
                if (remove != null) {
                    ConcurrentHashMap<Object, Boolean> biddingWinFlags = instance.lossAdFlags;
                    // When GDT_233 wins with bidding type 1, the stored ad receives a win
                    // notification with the eCPM truncated to an int, for example "35.8" becomes
                    // 35.
                    if ("GDT_233".equals(adnName) && 1 == biddingType) {
                        try {
                            int price = (int) Double.parseDouble(winEcpm);
                            remove.sendWinNotification(price);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // In every other case a loss notice is sent. lossReason is 2 only when the
                        // stored flag is FALSE; a missing or TRUE flag gives 1. adnId is 1 for a
                        // GDT_233 winner and 2 otherwise. An unparseable eCPM leaves winPrice out.
                        Map<String, Object> map = new HashMap<>();
                        try {
                            int price = (int) Double.parseDouble(winEcpm);
                            map.put("winPrice", price);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Boolean aBoolean = biddingWinFlags.get(remove);
                        if (Boolean.FALSE.equals(aBoolean)) {
                            map.put("lossReason", 2);
                        } else {
                            map.put("lossReason", 1);
                        }
                        if ("GDT_233".equals(adnName)) {
                            map.put("adnId", 1);
                        } else {
                            map.put("adnId", 2);
                        }
                        remove.sendLossNotification(map);
                    }
                    //删除已有数据
                    biddingWinFlags.remove(remove);
                }

                // For the Bobtail network, requestId is taken from the value the manager cached
                // under uniqueId.
                if ("Bobtail".equals(showEcpm.getSdkName())) {
                    String cachedValue = InterstitialAdManager.Holder.INSTANCE.getCachedValue(adInfo.uniqueId);
                    adInfo.requestId = cachedValue;
                }

                InterstitialAdManager aInstance = InterstitialAdManager.Holder.INSTANCE;
                String auniqueId = RewardVideoAd2.this.adInfo.uniqueId;
                // Picks the highest-priced bean named "bobtail" (lowercase match) for this
                // uniqueId. For example, bobtail bids of 10 and 25 give bobtailMaxPrice 25,
                // truncated to an int. The list is read here, before it is removed further down.
                List<GmAdBean> bobtails = aInstance.listenersByKey.get(auniqueId);
                GmAdBean bobtailBean = null;
                if (null != bobtails && !bobtails.isEmpty()) {
                    for (GmAdBean bobtail : bobtails) {
                        if ("bobtail".equals(bobtail.adnName)) {
                            if (bobtailBean == null || bobtailBean.price < bobtail.price) {
                                bobtailBean = bobtail;
                            }
                        }
                    }
                }
                if (null != bobtailBean) {
                    RewardVideoAd2.this.adInfo.bobtailMaxPrice = (int) bobtailBean.price;
                }

                InterstitialAdManager iInstance = InterstitialAdManager.Holder.INSTANCE;
                String iuniqueId = RewardVideoAd2.this.adInfo.uniqueId;
                String iwinEcpm = showEcpm.getEcpm();
                List<GmAdBean> gmAdBeans = iInstance.listenersByKey.get(iuniqueId);
                GmAdBean gmAdBean = null;
                // 竞胜价格无法解析时跳过第二价格的计算
                secondPrice:
                if (null != gmAdBeans && !gmAdBeans.isEmpty()) {
                    double winPrice;
                    try {
                        winPrice = Double.parseDouble(iwinEcpm);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        // Leaves the labeled block, which skips both the loop and the removal
                        // below, so the list stays in listenersByKey.
                        break secondPrice;
                    }
                    for (GmAdBean it : gmAdBeans) {
                        double price = it.price;

                        if (winPrice <= it.price) {
                            continue;
                        }

                        if (gmAdBean == null || gmAdBean.price < it.price) {
                            gmAdBean = it;
                        }
                    }
                    // The bean list for this uniqueId is dropped once it has been used, and also
                    // when it is empty.
                    iInstance.listenersByKey.remove(iuniqueId);
                } else {
                    iInstance.listenersByKey.remove(iuniqueId);
                }
                if (null != gmAdBean) {
                    //已设置第二位price
                    RewardVideoAd2.this.adInfo.secondPrice = (int) gmAdBean.price;
                    RewardVideoAd2.this.adInfo.secondUnitId = gmAdBean.unitId;
                    RewardVideoAd2.this.adInfo.secondProvider = gmAdBean.adnName;
                }


                String slotId = showEcpm.getSlotId();
                adInfo.detailUnitId = slotId;
                try {
                    // An unparseable eCPM keeps the previous price.
                    float adPrice = Float.parseFloat(showEcpm.getEcpm());
                    adInfo.price = adPrice;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
            // rank becomes 2 when the extra info contains a live_room entry.
            if (rewardAd.getMediaExtraInfo() != null && rewardAd.getMediaExtraInfo().get("live_room") != null) {
                // 获取直播间间信息
                adInfo.rank = 2;
            }
            // Runs after all of the adInfo updates above so the report includes them.
            reportAdInfo();
            if (showEcpm != null
                    && BiddingReflector.InstanceHolder.instance.enabled.get()) {
                // 开启了聚合广告sdk内部拉广告监测
                String sdkName = showEcpm.getSdkName();
                // Only these three networks are inspected; for any other, adInfo4 keeps its
                // earlier contents and is still reported.
                if ("pangle".equals(sdkName) || "GDT_233".equals(sdkName) || "KS_233".equals(sdkName)) {
                    BiddingReflector instance = BiddingReflector.InstanceHolder.instance;
                    Object biddingAdObject = instance.getBiddingAdObject(rewardAd, sdkName);
                    if (biddingAdObject != null) {
                        switch (sdkName) {
                            case "pangle":
                                adInfo4 = AppInfoExtractor.AppInfoHolder.instance.extractAppInfo(biddingAdObject);
                                adInfo4.put("adn_name", "toutiao");
                                try {
                                    // A guarded cast; a failure only omits interaction_type.
                                    adInfo4.put("interaction_type", String.valueOf(((TTRewardVideoAd) biddingAdObject).getInteractionType()));
                                } catch (Throwable throwable) {
                                }
                                break;
                            case "GDT_233": {
                                AbstractAdReflector reflector = AbstractAdReflector.AbstractAdHolder.instance;
                                HashMap<String, String> map = new HashMap<>();
                                // With the reflector disabled, or when any reflective step throws,
                                // the map stays empty but still receives adn_name.
                                if (reflector.enabled.get()) {
                                    try {
                                        // 通过反射读取广点通广告的原始数据
                                        Object realAd = AbstractAdReflector.getAbstractAdField(biddingAdObject);
                                        if (realAd != null) {
                                            // A shorter field chain than the full-screen variant
                                            // leads to the ad data. The JSON comes from a
                                            // superclass field, falling back to a second field
                                            // when the first is null.
                                            Object adData = AbstractAdReflector.getFieldValue(AbstractAdReflector.getFieldValue(realAd, "c"), "o");
                                            Object json = AbstractAdReflector.getSuperFieldValue(adData, "M");
                                            Object adJson = json == null ? AbstractAdReflector.getSuperFieldValue(adData, "L") : json;
                                            TxRvBean bean = new TxRvBean();
                                            bean.parseJson((JSONObject) adJson);
                                            map.putAll(TxRvBean.getData(bean));
                                            map.toString();
                                        }
                                        map.toString();
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                                adInfo4 = map;
                                adInfo4.put("adn_name", "tencent");
                                break;
                            }
                            case "KS_233":
                                adInfo4 = AdInfoExtractor.AdInfoHolder.instance.extractAdInfo(biddingAdObject);
                                adInfo4.put("adn_name", "kuaishou");
                                break;
                        }
                    }
                }
                // Sends adInfo4 as extras for the show event.
                if (adInfo4 != null) {
                    // 回传具体信息
                    AdEventReporter.reportAdEventWithExtras(RewardVideoAd2.this, adInfo4);
                }
            }

        }

        @Override
        public void onAdClose() {
            String unitId = adInfo.unitId;
            Logger2.logDebug("GroMoreRewardVideoAd", "onRewardedAdClosed", unitId);
            reportClose();
            Logger2.logDebug("GroMoreRewardVideoAd", "destroy");
            // The mediation ad is destroyed only after the close has been reported.
            if (rewardAd != null) {
                rewardAd.getMediationManager().destroy();
            }
        }

        @Override
        public void onVideoComplete() {
            String unitId = adInfo.unitId;
            Logger2.logDebug("GroMoreRewardVideoAd", "onVideoComplete", unitId);
        }

        @Override
        public void onVideoError() {
            String unitId = adInfo.unitId;
            Logger2.logDebug("GroMoreRewardVideoAd", "onVideoError", unitId);
            // A playback error is reported as a show error, not as a load error.
            MetaAdError error = MetaAdError.GROMORE_REWARD_VIDEO_ERROR;
            notifyShowError(error);
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        }

        @Override
        public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle extraInfo) {
            String unitId = adInfo.unitId;
            Logger2.logDebug("GroMoreRewardVideoAd", "onRewardVerify", unitId);
            // The overlay is shown whenever the reward callback arrives, whatever the rewardVerify
            // value.
            showOverlay();
        }

        @Override
        public void onSkippedVideo() {
            String unitId = adInfo.unitId;
            // Skip handling runs on the main thread.
            MainThreadRunner.post(new OverlayAdSkipRunnable(RewardVideoAd2.this));
        }
    }

    public final class RewardLoadListener implements TTAdNative.RewardVideoAdListener {

        @Override
        public void onError(int code, String message) {
            Logger2.logDebug("GroMoreRewardVideoAd", "onError", code, message);
            // Wraps the SDK code and message, together with the provider, into a load error.
            MetaAdError adError = MetaAdError.loadError(code, adInfo.provider, message);
            notifyLoadFailed(adError);
        }

        @Override
        public void onRewardVideoCached() {
            String unitId = adInfo.unitId;
            Logger2.logDebug("GroMoreRewardVideoAd", "onRewardVideoCached", unitId);

        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ad) {
            String unitId = adInfo.unitId;
            Logger2.logDebug("GroMoreRewardVideoAd", "onRewardVideoCached", unitId);
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            Logger2.logDebug("GroMoreRewardVideoAd", "onRewardVideoAdLoad", adInfo.unitId);
            // Assigned before the readiness check because isVideoReady reads rewardAd; a loaded ad
            // that is not ready is reported as GROMORE_AD_NOT_READY.
            rewardAd = ad;
            if (!isVideoReady()) {
                MetaAdError adError = MetaAdError.GROMORE_AD_NOT_READY;
                notifyLoadFailed(adError);
                return;
            }
            notifyLoadSuccess();
        }
    }
}
