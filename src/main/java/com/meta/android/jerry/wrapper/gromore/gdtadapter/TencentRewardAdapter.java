/*
 * Wraps a reward video ad from the com.qq.e SDK as a custom reward loader for the mediation SDK.
 * load builds a RewardVideoAD whose listener passes load, show, click, reward, completion, close,
 * cache and error events back through the loader's call* methods. The videoAd field and the
 * adLoaded flag are shared by that listener, isReadyCondition and showAd, so load must run before
 * showAd. Under client bidding, the ad's eCPM is reported as the load price. The ad is also stored
 * in InterstitialAdManager under the slot's ext id, and the load and show calls go through
 * MainThreadRunner.
 */
package com.meta.android.jerry.wrapper.gromore.gdtadapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import ad.bean.AdExecutor;
import ad.bean.GmAdBean;

import adapter.gromore.InterstitialAdManager;

import aderror.MetaAdError;

import adlog.Logger2;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import com.meta.android.bobtail.util.AsyncTaskP;
import installation.MainThreadRunner;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class TencentRewardAdapter extends MediationCustomRewardVideoLoader {

    private static final String TAG = "GM_TencentReward";
    /**
     * Replaced on each load. The listener reads this field when a callback fires, not a copy taken
     * at load time.
     */
    private RewardVideoAD videoAd;
    /**
     * Set in listener callbacks and read by the isReadyCondition task on AdExecutor. Being
     * volatile makes those writes visible across threads.
     */
    private volatile boolean adLoaded;

    @Override
    public void load(Context context, AdSlot adSlot, final MediationCustomServiceConfig gmCustomServiceConfig) {
        Logger2.logDebug(TAG, "load");
        // A missing context or config fails the load at once with GROMORE_LOAD_PARAM_ERROR's code
        // and message, and no ad object is created.
        if (context == null || gmCustomServiceConfig == null) {
            MetaAdError error = MetaAdError.GROMORE_LOAD_PARAM_ERROR;
            callLoadFail(error.code, error.message);
            return;
        }
        // Stays empty when the slot or its ext is null. An empty id skips the
        // InterstitialAdManager registration below but is still passed to addListener.
        String uniqueId = "";
        if (adSlot != null && adSlot.getExt() != null) {
            uniqueId = adSlot.getExt();
            Logger2.logDebug(TAG, "unique_id", uniqueId);
        }
        String customAdapterJson = gmCustomServiceConfig.getCustomAdapterJson();
        // This parse is only logged. A missing or non-integer "gm_w_price" is caught and printed,
        // and loading continues.
        try {
            JSONObject jsonObject = new JSONObject(customAdapterJson);
            int gmPrice = jsonObject.getInt("gm_w_price");
            Logger2.logDebug(TAG, "gm_w_price", gmPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Effectively final copy so the anonymous listener can capture it.
        String finalUniqueId = uniqueId;
        // Cleared before the new ad is built, so isReadyCondition reports not ready until this
        // ad's onADLoad fires.
        adLoaded = false;
        videoAd = new RewardVideoAD(context, gmCustomServiceConfig.getADNNetworkSlotId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                adLoaded = true;
                boolean clientBidding = isClientBidding();
                GmAdBean bean = new GmAdBean("tencent", gmCustomServiceConfig.getADNNetworkSlotId(),
                        isClientBidding());
                // Client bidding reports the ad's own eCPM as the price, or 0 if videoAd is null.
                // For example, an eCPM of 1500 gives bean.price 1500 and callLoadSuccess(1500).
                if (isClientBidding()) {
                    double price = 0;
                    if (videoAd != null) {
                        price = videoAd.getECPM();
                    }
                    bean.price = price;
                    callLoadSuccess(price);
                    InterstitialAdManager manager = InterstitialAdManager.Holder.INSTANCE;
                    RewardVideoAD ad = videoAd;
                    // Registration needs a non-empty id. The ad is stored under that id and
                    // flagged TRUE in lossAdFlags, keyed by the ad object.
                    if (!TextUtils.isEmpty(finalUniqueId) && ad != null) {
                        manager.interstitialAds.put(finalUniqueId, ad);
                        manager.lossAdFlags.put(ad, Boolean.TRUE);
                    }
                } else {
                    // Without client bidding, the bean's price comes from the config's
                    // "gm_w_price". If parsing fails, the price keeps its GmAdBean default and
                    // success is still reported without a price.
                    String customAdapterJson = gmCustomServiceConfig.getCustomAdapterJson();
                    try {
                        JSONObject jsonObject = new JSONObject(customAdapterJson);
                        bean.price = jsonObject.getInt("gm_w_price");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callLoadSuccess();
                }

                // Runs for both bidding modes, even when finalUniqueId is empty.
                InterstitialAdManager.Holder.INSTANCE.addListener(finalUniqueId, bean);
            }

            @Override
            public void onADShow() {
                // An ad that has been shown no longer counts as ready.
                adLoaded = false;
                Logger2.logDebug(TAG, "onADShow", isClientBidding());
                callRewardVideoAdShow();
            }

            @Override
            public void onADExpose() {
                Logger2.logDebug(TAG, "onADExpose");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Logger2.logDebug(TAG, "onReward");
                // Each reward callback is reported as verified, with amount 1, a fixed name and no
                // custom data, whatever the SDK's map contains.
                callRewardVideoRewardVerify(new MediationRewardItem() {
                    @Override
                    public float getAmount() {
                        return 1;
                    }

                    @Override
                    public String getRewardName() {
                        return "金币";
                    }

                    @Override
                    public boolean rewardVerify() {
                        return true;
                    }

                    @Override
                    public Map<String, Object> getCustomData() {
                        return null;
                    }
                });
            }

            @Override
            public void onADClick() {
                Logger2.logDebug(TAG, "onADClick");
                callRewardVideoAdClick();
            }

            @Override
            public void onVideoComplete() {
                Logger2.logDebug(TAG, "onVideoComplete");
                callRewardVideoComplete();
            }

            @Override
            public void onADClose() {
                Logger2.logDebug(TAG, "onAdClose");
                callRewardVideoAdClosed();
            }

            @Override
            public void onVideoCached() {
                Logger2.logDebug(TAG, "onVideoCached");
                callAdVideoCache();
            }

            @Override
            public void onError(AdError error) {
                // Clears readiness and reports a load failure with the SDK's code and message.
                adLoaded = false;
                error.getErrorCode();
                error.getErrorMsg();
                callLoadFail(error.getErrorCode(), error.getErrorMsg());
                // Under client bidding, a failed ad is still stored under the id, but flagged
                // FALSE in lossAdFlags.
                if (isClientBidding()) {
                    InterstitialAdManager manager = InterstitialAdManager.Holder.INSTANCE;
                    RewardVideoAD ad = videoAd;
                    if (!TextUtils.isEmpty(finalUniqueId) && ad != null) {
                        manager.interstitialAds.put(finalUniqueId, ad);
                        manager.lossAdFlags.put(ad, Boolean.FALSE);
                    }
                }
            }
        });
        // Client bidding posts loadAD through MainThreadRunner. Otherwise loadAD runs on the
        // calling thread.
        if (isClientBidding()) {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    videoAd.loadAD();
                }
            });
        } else {
            videoAd.loadAD();
        }
        Logger2.logDebug(TAG, "load id", gmCustomServiceConfig.getADNNetworkName(),
                gmCustomServiceConfig.getADNNetworkSlotId());
    }

    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> ext) {
        // Only delegates and logs, with winPrice cast to int in the log. No win or loss
        // notification is sent to the ad object here.
        super.receiveBidResult(win, winPrice, loseReason, ext);
        Logger2.logDebug(TAG, "receiveBidResult", win, (int) winPrice, loseReason);
    }


    /**
     * Bidding type 1 means client-side bidding.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The check runs on AdExecutor. Ready means the ad object exists, onADLoad has fired,
        // and the ad has neither failed nor been shown since.
        Future future = AdExecutor.submit(() -> {
            MediationConstant.AdIsReadyStatus result;
            if (videoAd != null && adLoaded) {
                result = MediationConstant.AdIsReadyStatus.AD_IS_READY;
            } else {
                result = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
            return result;
        });
        try {
            // Waits at most 500 ms. A timeout, interruption or task failure is caught and reported
            // as not ready, and a null result maps to not ready too.
            MediationConstant.AdIsReadyStatus status = (MediationConstant.AdIsReadyStatus) future.get(500L,
                    TimeUnit.MILLISECONDS);
            if (status != null) {
                return status;
            }
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void showAd(final Activity activity) {
        Logger2.logDebug(TAG, "showAd isClientBidding", isClientBidding());
        // Without a prior load there is no ad object, so the error callback fires instead of a
        // show.
        if (videoAd == null) {
            callRewardVideoError();
            return;
        }
        if (isClientBidding()) {
            // Client bidding first hops to AsyncTaskP's parallel executor. Both branches end in
            // showAdInMainThread, which posts the actual show.
            AsyncTaskP.executeParallel(new Runnable() {
                @Override
                public void run() {
                    showAdInMainThread(activity);
                }
            });
        } else {
            Logger2.logDebug(TAG, "showAd start2", isClientBidding());
            showAdInMainThread(activity);
        }
    }

    private void showAdInMainThread(final Activity activity) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                // Reads videoAd when the posted task runs, so this uses the most recently loaded
                // ad.
                videoAd.showAD(activity);
            }
        });
    }
}
