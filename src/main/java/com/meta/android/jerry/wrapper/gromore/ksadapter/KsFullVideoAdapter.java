/*
 * Adapts Ks full-screen video ads to the mediation's custom full-video loader. load turns the
 * config slot id into a KsScene and requests ads; the first ad in the result is kept in videoAd
 * and success is reported, with its eCPM when the bidding type is 1. isReadyCondition,
 * receiveBidResult and showAd all read that same field, so they act only after a load has
 * delivered an ad. showAd connects the ad's playback callbacks to the mediation's full-video
 * callbacks before starting playback.
 */
package com.meta.android.jerry.wrapper.gromore.ksadapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import ad.bean.AdExecutor;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo.MediationCustomFullVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import adlog.Logger2;

import aderror.MetaAdError;

public final class KsFullVideoAdapter extends MediationCustomFullVideoLoader {

	private final static String TAG = "GM_KsFull";
	/**
	 * Null until a load result arrives; each new non-empty result replaces it.
	 */
	private KsFullScreenVideoAd videoAd;

	/**
	 * Builds the play config for each show: landscape is requested only when the activity's
	 * current orientation is landscape, and a null activity gets the builder's defaults.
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

	/**
	 * Bidding type 1 decides both whether load reports a price and whether a lost bid is reported
	 * to the Ks ad.
	 */
	public boolean isClientBidding() {
		return getBiddingType() == 1;
	}

	@Override
	public MediationConstant.AdIsReadyStatus isReadyCondition() {
		// The readiness check runs as a task on AdExecutor while this caller blocks on the future.
		Future<MediationConstant.AdIsReadyStatus> future = AdExecutor.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
			@Override
			public MediationConstant.AdIsReadyStatus call() throws Exception {
				if (videoAd != null && videoAd.isAdEnable()) {
					return MediationConstant.AdIsReadyStatus.AD_IS_READY;
				} else {
					return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
				}
			}
		});
		MediationConstant.AdIsReadyStatus status;
		try {
			// Waits at most 500 ms; a timeout, an interruption or a task failure lands in the
			// catch and counts as not ready, as does a null result.
			status = future.get(500, TimeUnit.MILLISECONDS);
			if (status == null) {
				status = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
		}
		return status;
	}


	@Override
	public void load(final Context context, final AdSlot adSlot, final MediationCustomServiceConfig config) {

		Logger2.logDebug(TAG, "load");

		if (context == null || config == null) {
			Logger2.logDebug(TAG, "callLoadFail");
			MetaAdError error = MetaAdError.GROMORE_LOAD_PARAM_ERROR;
			callLoadFail(error.code, error.message);
			return;
		}

		// The manager is fetched first but null-checked only after the slot id parses, so a bad
		// slot id is reported before a missing manager.
		KsLoadManager loadManager = KsAdSDK.getLoadManager();
		// A slot id that is not a decimal long fails the load through callLoadFail.
		long posId;
		try {
			posId = Long.parseLong(config.getADNNetworkSlotId());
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
		// Only onFullScreenVideoResult decides success; onFullScreenVideoAdLoad just logs.
		loadManager.loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
			@Override
			public void onError(int code, String msg) {
				Logger2.logDebug(TAG, "onError", code, msg);
				callLoadFail(code, msg);
			}

			@Override
			public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
				Logger2.logDebug(TAG, "onRewardVideoAdLoad");
			}

			@Override
			public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
				Logger2.logDebug(TAG, "onFullScreenVideoResult");
				if (adList != null && !adList.isEmpty()) {
					// Only the first ad is kept; any further ads in the list are dropped.
					videoAd = adList.get(0);
					if (isClientBidding()) {
						// The price stays 0 if the list's first element is null.
						double price = 0;
						if (videoAd != null) {
							price = videoAd.getECPM();
						}
						callLoadSuccess(price);
						Logger2.logDebug(TAG, "callLoadSuccess", price);
					} else {
						callLoadSuccess();
					}
				} else {
					// A null or empty result fails the load with NO_ADS_FOUND.
					MetaAdError error = MetaAdError.NO_ADS_FOUND;
					callLoadFail(error.code, error.message);
				}
			}
		});
		Logger2.logDebug(TAG, "load id", config.getADNNetworkName(), config.getADNNetworkSlotId());
	}

	@Override
	public void receiveBidResult(boolean win, double winPrice, int lossReason, Map<String, Object> extra) {
		super.receiveBidResult(win, winPrice, lossReason, extra);
		Logger2.logDebug(TAG, "receiveBidResult", win, winPrice, lossReason);
		// Only a lost client bid with a loaded ad is reported back; wins and other bidding types
		// stop after the log.
		if (isClientBidding() && !win && videoAd != null) {
			// Negative prices clamp to 0 and the cast truncates, so 12.9 becomes winEcpm 12 and -3
			// becomes 0; code 2 is passed through as given.
			double price = winPrice < 0 ? 0 : winPrice;
			AdExposureFailedReason failedReason = new AdExposureFailedReason();
			failedReason.winEcpm = (int) price;
			videoAd.reportAdExposureFailed(2, failedReason);
		}
	}

	@Override
	public void showAd(Activity activity) {
		Logger2.logDebug(TAG, "showAd");
		if (activity != null && videoAd != null) {
			// The listener is attached before showFullScreenVideoAd so that playback events from
			// this show are forwarded to the mediation.
			videoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
				@Override
				public void onAdClicked() {
					// 广告被点击的回调
					Logger2.logDebug(TAG, "onAdClicked");
					callFullVideoAdClick();
				}

				@Override
				public void onPageDismiss() {
					// 广告详情页关闭的回调
					Logger2.logDebug(TAG, "onPageDismiss");
					callFullVideoAdClosed();
				}

				@Override
				public void onSkippedVideo() {
					// 播放跳过时的回调
					Logger2.logDebug(TAG, "onSkippedVideo");
					callFullVideoSkippedVideo();
				}

				@Override
				public void onVideoPlayEnd() {
					// 视频播放完成的回调
					Logger2.logDebug(TAG, "onVideoPlayEnd");
					callFullVideoComplete();
				}

				@Override
				public void onVideoPlayError(int what, int extra) {
					// 视频播放出错时的回调
					Logger2.logDebug(TAG, "onVideoPlayError");
					// The what and extra codes are dropped; only a generic full-video error is
					// reported.
					callFullVideoError();
				}

				@Override
				public void onVideoPlayStart() {
					// 视频开始播放的回调
					Logger2.logDebug(TAG, "onVideoPlayStart");
					callFullVideoAdShow();
				}
			});
			videoAd.showFullScreenVideoAd(activity, getVideoPlayConfig(activity));
			Logger2.logDebug(TAG, "showAd start");
		} else {
			// Without an activity or a loaded ad nothing is shown, and a full-video error is
			// reported instead.
			callFullVideoError();
		}
	}
}
