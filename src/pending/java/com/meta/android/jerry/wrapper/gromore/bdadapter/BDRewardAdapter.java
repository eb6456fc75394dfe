/*
 * Bridges a rewarded video ad from the network SDK into the framework's custom reward loader. load
 * builds a RewardVideoAd, tags it with the current user id and starts it, while the listener maps
 * SDK events onto reward callbacks. The rewardVideoAd field is shared by load, the 500 ms
 * readiness check, bid reporting and showAd. Reward verification becomes a MediationRewardItem
 * with a fixed amount and name, and its verify flag comes straight from the SDK.
 */
package com.meta.android.jerry.wrapper.gromore.bdadapter;

import android.app.Activity;
import android.content.Context;

import ad.bean.AdExecutor;

import aderror.MetaAdError;

import adlog.Logger2;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

import installation.AccountInteractor;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 百度激励视频适配器
 */
public class BDRewardAdapter extends MediationCustomRewardVideoLoader {

    private static final String TAG = "GM_BDReward";

    /**
     * Null until load gets past its argument check, and replaced on each later load; the other
     * methods check it for null first.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Bidding type 1 makes onAdLoaded send a parsed price and makes receiveBidResult report back
     * to the SDK.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The check runs on AdExecutor and is awaited for at most 500 ms below; a timeout,
        // interruption or task failure yields not ready.
        Future<MediationConstant.AdIsReadyStatus> future = AdExecutor.submit(() -> {
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                return MediationConstant.AdIsReadyStatus.AD_IS_READY;
            } else {
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });

        try {
            MediationConstant.AdIsReadyStatus adIsReadyStatus = future.get(500, TimeUnit.MILLISECONDS);
            if (adIsReadyStatus != null) {
                return adIsReadyStatus;
            } else {
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {

        // A missing context or config is logged and reported as the framework's parameter error,
        // and no ad is created.
        if (context == null || serviceConfig == null) {
            Logger2.logDebug(TAG, "callLoadFail");
            MetaAdError error = MetaAdError.GROMORE_LOAD_PARAM_ERROR;
            callLoadFail(error.code, error.message);
            return;
        }

        // The application context goes to the SDK, not the caller's context.
        rewardVideoAd = new RewardVideoAd(context.getApplicationContext(), serviceConfig.getADNNetworkSlotId(), new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void playCompletion() {
                Logger2.logDebug(TAG, "playCompletion");
                callRewardVideoComplete();
            }

            @Override
            public void onAdSkip(float progress) {
                Logger2.logDebug(TAG, "onAdSkip: " + progress);
                // A skip is reported as a close, since the framework gets no separate skipped
                // callback here.
                callRewardVideoAdClosed();
            }

            @Override
            public void onAdClose(float progress) {
                Logger2.logDebug(TAG, "onAdClose" + progress);
                callRewardVideoAdClosed();
            }

            @Override
            public void onAdShow() {
                Logger2.logDebug(TAG, "onAdShow");
                callRewardVideoAdShow();
            }

            @Override
            public void onAdClick() {
                Logger2.logDebug(TAG, "onAdClick");
                callRewardVideoAdClick();
            }

            @Override
            public void onAdFailed(String reason) {
                Logger2.logDebug(TAG, "onAdFailed", reason);
                // The SDK gives no code, so 0 is sent with its reason text.
                callLoadFail(0, reason);
            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger2.logDebug(TAG, "onVideoDownloadSuccess, isReady=" + rewardVideoAd.isReady());
                // A finished download is reported as a cache event, apart from load success.
                callAdVideoCache();
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger2.logDebug(TAG, "onVideoDownloadFailed");
                // A failed download surfaces as a playback error rather than a load failure.
                callRewardVideoError();
            }

            @Override
            public void onAdLoaded() {
                Logger2.logDebug(TAG, "onAdLoaded");
                if (isClientBidding()) {
                    try {
                        // For example, "120" parses to 120 and becomes the price; a null or
                        // non-numeric level throws, and the load fails with the exception text as
                        // its message.
                        int ecpm = Integer.parseInt(rewardVideoAd.getECPMLevel());
                        callLoadSuccess(ecpm);
                    } catch (Throwable t) {
                        t.printStackTrace();
                        callLoadFail(0, String.valueOf(t));
                    }
                } else {
                    callLoadSuccess();
                }
            }

            @Override
            public void onRewardVerify(boolean verify) {
                // Each verify event produces a reward item; whether the reward counts is left to
                // rewardVerify(), which echoes the SDK flag.
                callRewardVideoRewardVerify(new MediationRewardItem() {
                    @Override
                    public float getAmount() {
                        // The amount is always 1, whatever the SDK granted.
                        return 1;
                    }

                    @Override
                    public String getRewardName() {
                        return "金币";
                    }

                    @Override
                    public boolean rewardVerify() {
                        return verify;
                    }

                    @Override
                    public Map<String, Object> getCustomData() {
                        // No custom data is attached to the reward.
                        return null;
                    }
                });
            }
        });
        // The user id is set after construction and before load(), so it is in place when the
        // request starts.
        rewardVideoAd.setUserId(AccountInteractor.getUserId(context));
        rewardVideoAd.load();
    }

    @Override
    public void receiveBidResult(boolean isWin, double winPrice, int loseReason, Map<String, Object> extra) {
        // The superclass is told first; the SDK hears the result only under client bidding and
        // only once an ad exists.
        super.receiveBidResult(isWin, winPrice, loseReason, extra);
        Logger2.logDebug(TAG, "receiveBidResult", isWin, winPrice, loseReason);
        if (isClientBidding() && rewardVideoAd != null) {
            if (isWin) {
                // A win reports the ad's own price level, not winPrice.
                rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
            } else {
                // Every loss uses the same fixed code, whatever loseReason holds.
                rewardVideoAd.biddingFail("203");
            }
        }
    }

    @Override
    public void showAd(Activity activity) {
        Logger2.logDebug(TAG, "showAd", rewardVideoAd);
        // Only a ready ad is shown; otherwise the framework receives a playback error.
        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            rewardVideoAd.show();
        } else {
            callRewardVideoError();
        }
    }
}
