/*
 * Adapts a Bobtail rewarded video ad to GroMore's custom reward-video loader. load requests the ad
 * by the network slot id. On success it keeps the ad in mRewardVideoAd and reports to GroMore,
 * with Bobtail's eCPM under client bidding or a plain success otherwise. It also registers a
 * GmAdBean with the InterstitialAdManager singleton, keyed by the slot's ext id. showAd forwards
 * Bobtail's playback events, including the reward, to GroMore's reward-video callbacks and plays
 * the ad. isReadyCondition and receiveBidResult depend on the same stored ad, so they do nothing
 * useful before a load has succeeded.
 */
package com.meta.android.jerry.wrapper.gromore.bobtail;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ad.bean.AdExecutor;
import ad.bean.GmAdBean;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.meta.android.bobtail.BobtailApi;
import com.meta.android.bobtail.ads.api.ad.IRewardVideoAd;
import com.meta.android.bobtail.ads.api.base.IBaseAdInfo;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.bobtail.ads.api.param.AdVideoPlayParam;

import aderror.MetaAdError;

import adapter.gromore.InterstitialAdManager;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import adlog.Logger2;

public class BobtailRewardAdapter extends MediationCustomRewardVideoLoader {
    private static final String TAG = "GM_BobtailReward";
    /**
     * Written only in onAdLoaded, so it is null until a load succeeds. Every reader checks it for
     * null first.
     */
    private IRewardVideoAd mRewardVideoAd;

    /**
     * 是否是客户端竞价
     */
    public boolean isClientBidding() {
        // When getBiddingType returns 1, onAdLoaded reports a bid price and receiveBidResult sends
        // win or loss notices. Any other value skips both.
        return getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The ready check is handed to AdExecutor and awaited for up to 500 ms. A timeout or any
        // exception from the future falls through to AD_IS_NOT_READY.
        Future<MediationConstant.AdIsReadyStatus> future = AdExecutor.submit(() -> {
            // Copying the field to a local means a concurrent reload cannot swap the ad between
            // the null test and isAdReady.
            IBaseAdInfo ad = mRewardVideoAd;
            boolean isReady = ad != null && ad.isAdReady();
            return isReady ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        });
        try {
            MediationConstant.AdIsReadyStatus status = future.get(500, TimeUnit.MILLISECONDS);
            return status != null ? status : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void load(Context context, AdSlot adSlot, final MediationCustomServiceConfig gmCustomServiceConfig) {
        // A null config leaves no slot id or adapter JSON, so the load is failed immediately with
        // the parameter error.
        if (gmCustomServiceConfig == null) {
            // 参数传递有问题
            MetaAdError error = MetaAdError.GROMORE_LOAD_PARAM_ERROR;
            callLoadFail(error.code, error.message);
            return;
        }
        // Defaults to empty when the slot has no ext. The id later keys the request-id cache and
        // the bean registration.
        String uniqueId = "";
        if (adSlot != null && adSlot.getExt() != null) {
            uniqueId = adSlot.getExt();
            Logger2.logDebug(TAG, "unique_id", uniqueId);
        }
        final String finalUniqueId = uniqueId;
        final AdRequestParam.Builder param = new AdRequestParam.Builder();
        param.setUnitId(gmCustomServiceConfig.getADNNetworkSlotId());
        Logger2.logDebug(TAG, "load", gmCustomServiceConfig.getADNNetworkSlotId());
        // gm_w_price is read here for logging alone. A JSONException from bad JSON or a missing
        // key is caught, and the request is still sent.
        String json = gmCustomServiceConfig.getCustomAdapterJson();
        try {
            JSONObject object = new JSONObject(json);
            int gmWPrice = object.getInt("gm_w_price");
            Logger2.logDebug(TAG, "gm_w_price", gmWPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BobtailApi.get().getRequestManager().loadRewardVideoAd(param.build(), new IRewardVideoAd.RewardVideoListener() {
            @Override
            public void onError(int code, String msg) {
                Logger2.logDebug(TAG, "onError", gmCustomServiceConfig.getADNNetworkSlotId(), code, msg, isClientBidding());
                callLoadFail(code, msg);
            }

            @Override
            public void onAdLoaded(@NonNull IRewardVideoAd ad) {
                // The field is assigned before callLoadSuccess, so a show or bid-result call made
                // in response already sees the ad.
                mRewardVideoAd = ad;
                boolean isClientBid = isClientBidding();
                GmAdBean bean = new GmAdBean("bobtail", gmCustomServiceConfig.getADNNetworkSlotId(), isClientBid);
                // With client bidding the reported price is Bobtail's eCPM. For example, 8.0 sets
                // bean.price to 8.0 and calls callLoadSuccess(8.0).
                if (isClientBid) {
                    double price = 0;
                    if (mRewardVideoAd != null) {
                        price = mRewardVideoAd.getBiddingECPM();
                    }
                    bean.price = price;
                    callLoadSuccess(price);
                    InterstitialAdManager manager = InterstitialAdManager.Holder.INSTANCE;
                    String requestId = mRewardVideoAd.getRequestId();
                    // The cache entry from ext id to Bobtail request id is written only when
                    // neither string is empty.
                    if (!TextUtils.isEmpty(finalUniqueId) && !TextUtils.isEmpty(requestId)) {
                        manager.adCache.put(finalUniqueId, requestId);
                    }
                } else {
                    // Without client bidding the price comes from gm_w_price in the adapter JSON.
                    // A parse failure leaves bean.price as it was but still reports success.
                    String json = gmCustomServiceConfig.getCustomAdapterJson();
                    try {
                        JSONObject object = new JSONObject(json);
                        bean.price = object.getInt("gm_w_price");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callLoadSuccess();
                }
                // This runs after either branch, so every loaded ad is registered, under an empty
                // key when the slot had no ext.
                InterstitialAdManager.Holder.INSTANCE.addListener(finalUniqueId, bean);
            }
        });
    }

    /**
     * 展示广告
     */
    @Override
    public void showAd(Activity activity) {
        Logger2.logDebug(TAG, "showAd", mRewardVideoAd);
        // Showing before a successful load fires the reward-video error callback and returns.
        if (mRewardVideoAd == null) {
            callRewardVideoError();
            return;
        }
        // Setting the listener before showAd ensures every playback event reaches GroMore through
        // the matching reward-video callback.
        mRewardVideoAd.setInteractionListener(new IAdInteractionListener.IVideoAdInteractionListener.IRewardVideoInteractionListener() {
            @Override
            public void onAdClicked() {
                Logger2.logDebug(TAG, "onAdClicked");
                callRewardVideoAdClick();
            }

            @Override
            public void onAdClose() {
                Logger2.logDebug(TAG, "onAdClose");
                callRewardVideoAdClosed();
            }

            @Override
            public void onAdComplete() {
                Logger2.logDebug(TAG, "onAdComplete");
                callRewardVideoComplete();
            }

            @Override
            public void onAdShow() {
                Logger2.logDebug(TAG, "onAdShow");
                callRewardVideoAdShow();
            }

            @Override
            public void onAdShowError(int code, String message) {
                Logger2.logDebug(TAG, "onAdShowError", code, message);
                callRewardVideoError();
            }

            @Override
            public void onVideoReward() {
                Logger2.logDebug(TAG, "onVideoReward");
                // Each onVideoReward is passed on as a verified reward of amount 1 with the fixed
                // name below and no custom data. No reward details are taken from Bobtail.
                callRewardVideoRewardVerify(new MediationRewardItem() {
                    @Override
                    public boolean rewardVerify() {
                        return true;
                    }

                    @Override
                    public float getAmount() {
                        return 1;
                    }

                    @Override
                    public String getRewardName() {
                        return "金币";
                    }

                    @Override
                    public Map<String, Object> getCustomData() {
                        return null;
                    }
                });
            }
        });
        AdVideoPlayParam.Builder param = new AdVideoPlayParam.Builder();
        mRewardVideoAd.showAd(activity, param.build());
    }

    /**
     * 竞价结果通知
     */
    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> expand) {
        super.receiveBidResult(win, winPrice, loseReason, expand);
        Logger2.logDebug(TAG, "receiveBidResult", win, winPrice, loseReason);
        // super is always called first. The Bobtail notice goes out only under client bidding and
        // only if an ad was loaded.
        if (isClientBidding() && mRewardVideoAd != null) {
            if (win) {
                // On a win Bobtail is sent the ad's own eCPM, not GroMore's winPrice.
                mRewardVideoAd.sendWinNotification(mRewardVideoAd.getBiddingECPM());
            } else {
                // On a loss the winning price is cast to int, dropping any fraction, so 9.7 is
                // sent as 9.
                mRewardVideoAd.sendLossNotification((int) winPrice, 1, "", "");
            }
        }
    }
}
