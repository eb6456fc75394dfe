/*
 * Adapts Ks reward video ads to the mediation's custom reward loader and records each loaded ad
 * with InterstitialAdManager. load parses the numeric slot id, takes a unique id from the slot's
 * ext and requests ads. The first returned ad is kept in videoAd and wrapped in a GmAdBean, which
 * is registered under that unique id. The bean's price is the eCPM under bidding type 1, or the
 * config's gm_w_price otherwise. receiveBidResult and showAd then act on videoAd, and showAd
 * forwards playback and reward events to the mediation.
 */
package com.meta.android.jerry.wrapper.gromore.ksadapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;
import java.util.Map;

import adlog.Logger2;

import ad.bean.GmAdBean;

import aderror.MetaAdError;

import adapter.gromore.InterstitialAdManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class KsRewardAdapter extends MediationCustomRewardVideoLoader {

	private final static String TAG = "GM_KsReward";

	/**
	 * Null until onRewardVideoResult delivers a non-empty list; later results replace it.
	 */
	private KsRewardVideoAd videoAd;

	/**
	 * Landscape is requested only when the activity is currently landscape; a null activity gets
	 * the default settings.
	 */
	private KsVideoPlayConfig getVideoPlayConfig(Activity activity) {
		KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();

		if (activity != null) {
			Configuration configuration = activity.getResources().getConfiguration();
			if (configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				builder.showLandscape(true);
			}
		}
		return builder.build();
	}

	public boolean isClientBidding() {
		return getBiddingType() == 1;
	}


	@Override
	public void load(final Context context, AdSlot adSlot, final MediationCustomServiceConfig gmCustomServiceConfig) {

		Logger2.logDebug(TAG, "load");

		if (context == null || gmCustomServiceConfig == null) {
			Logger2.logDebug(TAG, "callLoadFail");
			MetaAdError error = MetaAdError.GROMORE_LOAD_PARAM_ERROR;
			callLoadFail(error.code, error.message);
			return;
		}
		// The manager is read before the slot id is parsed but checked for null only afterwards.
		KsLoadManager loadManager = KsAdSDK.getLoadManager();
		// A slot id that is not a decimal long fails the load through callLoadFail.
		long posId;
		try {
			posId = Long.parseLong(gmCustomServiceConfig.getADNNetworkSlotId());
		} catch (NumberFormatException e) {
			MetaAdError error = MetaAdError.GROMORE_LOAD_PARAM_ERROR;
			callLoadFail(error.code, error.message);
			return;
		}
		KsScene scene = new KsScene.Builder(posId).build();

		if (loadManager == null) {
			MetaAdError error = MetaAdError.KUAISHOU_LOAD_PARAM_ERROR;
			callLoadFail(error.code, error.message);
			return;
		}
		// Defaults to an empty string when the slot or its ext is null; the ad bean is registered
		// under whatever value remains.
		String uniqueId = "";
		if (adSlot != null && adSlot.getExt() != null) {
			uniqueId = adSlot.getExt();
			Logger2.logDebug(TAG, "unique_id", uniqueId);
		}

		String customAdapterJson = gmCustomServiceConfig.getCustomAdapterJson();
		try {
			// Here gm_w_price is parsed only for the log. A missing key or invalid JSON throws
			// JSONException, which is printed, and the load goes on.
			JSONObject jsonObject = new JSONObject(customAdapterJson);
			int gm_w_price = jsonObject.getInt("gm_w_price");
			Logger2.logDebug(TAG, "gm_w_price", gm_w_price);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// uniqueId is reassigned above, so a final copy is needed for the anonymous listener to
		// capture it.
		final String finalUniqueId = uniqueId;
		loadManager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
			@Override
			public void onError(int code, String msg) {
				Logger2.logDebug(TAG, "onError", code, msg);
				callLoadFail(code, msg);
			}

			@Override
			public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
				// Fires callAdVideoCache only; success itself comes from onRewardVideoResult.
				Logger2.logDebug(TAG, "onRewardVideoAdLoad");
				// 激励视频广告的缓存成功回调
				callAdVideoCache();
			}

			@Override
			public void onRewardVideoResult(List<KsRewardVideoAd> adList) {
				Logger2.logDebug(TAG, "onRequestResult");
				if (adList != null && !adList.isEmpty()) {
					videoAd = adList.get(0);
					// The bean carries a fixed network label, the slot id string and the bidding
					// flag; its price is filled in below according to the bidding mode.
					GmAdBean adBean = new GmAdBean("kuaishou", gmCustomServiceConfig.getADNNetworkSlotId(), isClientBidding());
					if (isClientBidding()) {
						double price = 0;
						if (videoAd != null) {
							price = videoAd.getECPM();
						}
						adBean.price = price;
						// Under client bidding the eCPM, or 0 for a null first element, is both
						// the bean price and the price given to callLoadSuccess.
						callLoadSuccess(price);
						Logger2.logDebug(TAG, "callLoadSuccess", price);
					} else {
						// Without client bidding the config JSON is parsed again; if gm_w_price
						// cannot be read, the bean keeps the price it was constructed with.
						String customAdapterJson = gmCustomServiceConfig.getCustomAdapterJson();
						try {
							JSONObject jsonObject = new JSONObject(customAdapterJson);
							int gm_w_price = jsonObject.getInt("gm_w_price");
							adBean.price = gm_w_price;
						} catch (JSONException e) {
							e.printStackTrace();
						}
						callLoadSuccess();
					}
					// Registration happens after the success callback on both paths and is keyed
					// by the slot's ext id; a failed load registers nothing.
					InterstitialAdManager.Holder.INSTANCE.addListener(finalUniqueId, adBean);
				} else {
					MetaAdError error = MetaAdError.NO_ADS_FOUND;
					callLoadFail(error.code, error.message);
				}

			}
		});
		Logger2.logDebug(TAG, "load id", gmCustomServiceConfig.getADNNetworkName(), gmCustomServiceConfig.getADNNetworkSlotId());

	}


	@Override
	public void receiveBidResult(boolean win, double winPrice, int lossReason, Map<String, Object> extra) {
		super.receiveBidResult(win, winPrice, lossReason, extra);
		// The log shows winPrice truncated to int. The loss report below clamps and truncates the
		// same way, so 5.5 becomes 5 and -1 becomes 0, and code 2 is passed through as given.
		Logger2.logDebug(TAG, "receiveBidResult", win, (int) winPrice, lossReason);
		if (isClientBidding() && !win && videoAd != null) {
			double price = winPrice < 0 ? 0 : winPrice;
			AdExposureFailedReason failedReason = new AdExposureFailedReason();
			failedReason.winEcpm = (int) price;
			videoAd.reportAdExposureFailed(2, failedReason);
		}
	}

	@Override
	public void showAd(Activity activity) {
		Logger2.logDebug(TAG, "showAd");
		// The listener is attached before showRewardVideoAd. With no activity or no ad, a
		// reward-video error is reported and nothing is shown.
		if (activity != null && videoAd != null) {
			videoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

				@Override
				public void onAdClicked() {
					// 广告被点击的回调
					Logger2.logDebug(TAG, "onAdClicked");
					callRewardVideoAdClick();
				}

				@Override
				public void onPageDismiss() {
					// 广告详情页关闭的回调
					Logger2.logDebug(TAG, "onPageDismiss");
					callRewardVideoAdClosed();
				}

				@Override
				public void onVideoPlayEnd() {
					// 视频播放完成的回调
					Logger2.logDebug(TAG, "onVideoPlayEnd");
					callRewardVideoComplete();
				}

				@Override
				public void onVideoPlayError(int what, int extra) {
					// 视频播放出错时的回调
					Logger2.logDebug(TAG, "onVideoPlayError");
					callRewardVideoError();
				}

				@Override
				public void onVideoPlayStart() {
					// 视频开始播放的回调
					Logger2.logDebug(TAG, "onVideoPlayStart");
					callRewardVideoAdShow();
				}

				@Override
				public void onVideoSkipToEnd(long l) {
					// 播放中途退出按钮的回调
					Logger2.logDebug(TAG, "onVideoSkipToEnd");
				}

				@Override
				public void onRewardVerify() {
					// 激励验证完成，下发奖励
					Logger2.logDebug(TAG, "onRewardVerify");
					// Each verification grants a fixed item, whatever the ad: the constant name
					// below, amount 1, verified true and no custom data.
					callRewardVideoRewardVerify(new MediationRewardItem() {
						@Override
						public String getRewardName() {
							return "金币";
						}

						@Override
						public float getAmount() {
							return 1;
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

				// Extra and step reward verifications are only logged and grant nothing.
				@Override
				public void onExtraRewardVerify(int i) {
					Logger2.logDebug(TAG, "onExtraRewardVerify");
				}

				@Override
				public void onRewardStepVerify(int i, int i1) {
					Logger2.logDebug(TAG, "onRewardStepVerify");
				}
			});
			videoAd.showRewardVideoAd(activity, getVideoPlayConfig(activity));
			Logger2.logDebug(TAG, "showAd start");
		} else {
			callRewardVideoError();
		}
	}
}
