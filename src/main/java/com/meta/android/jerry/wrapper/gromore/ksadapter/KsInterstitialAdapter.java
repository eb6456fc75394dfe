/*
 * Adapts Ks interstitial ads to the mediation's custom interstitial loader. load requires an
 * Activity context, builds a KsScene from the numeric slot id and keeps the first returned ad in
 * mKsInterstitialAd, reporting success with its eCPM under bidding type 1. receiveBidResult
 * reports lost client bids on that ad. showAd attaches a listener that maps show, click and close
 * events to mediation callbacks, then displays the ad.
 */
package com.meta.android.jerry.wrapper.gromore.ksadapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;
import java.util.Map;

import adlog.Logger2;

import aderror.MetaAdError;

public final class KsInterstitialAdapter extends MediationCustomInterstitialLoader {

	private final static String TAG = "GM_KsInterstitial";
	/**
	 * Set only by onInterstitialAdLoad; isReady, receiveBidResult and showAd depend on it being
	 * non-null.
	 */
	private KsInterstitialAd mKsInterstitialAd;


	/**
	 * Sound is always enabled; landscape is set only when the activity is currently in landscape.
	 */
	private KsVideoPlayConfig getVideoPlayConfig(Activity activity) {
		KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
		videoPlayConfig.setVideoSoundEnable(true);
		if (activity != null) {
			Configuration configuration = activity.getResources().getConfiguration();
			if (configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				videoPlayConfig.setShowLandscape(true);
			}
		}
		return videoPlayConfig;
	}

	/**
	 * Ready means only that an ad object was received; the ad itself is not queried here.
	 */
	private boolean isReady() {
		return mKsInterstitialAd != null;
	}

	public boolean isClientBidding() {
		return getBiddingType() == 1;
	}

	@Override
	public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config) {
		Logger2.logDebug(TAG, "load");
		// The instanceof test also rejects a null context, so both a non-Activity context and a
		// null context fail with GROMORE_LOAD_PARAM_ERROR.
		if (!(context instanceof Activity)) {
			Logger2.logDebug(TAG, "callLoadFail");
			MetaAdError error = MetaAdError.GROMORE_LOAD_PARAM_ERROR;
			callLoadFail(error.code, error.message);
			return;
		}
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
		KsLoadManager loadManager = KsAdSDK.getLoadManager();
		if (loadManager == null) {
			MetaAdError error = MetaAdError.KUAISHOU_LOAD_PARAM_ERROR;
			callLoadFail(error.code, error.message);
			return;
		}
		loadManager.loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {

			@Override
			public void onError(int code, String msg) {
				Logger2.logDebug(TAG, "onError", code, msg);
				callLoadFail(code, msg);
			}

			@Override
			public void onRequestResult(int adNumber) {
				//广告请求结果回调
				Logger2.logDebug(TAG, "onRequestResult", adNumber);
			}

			@Override
			public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
				Logger2.logDebug(TAG, "onInterstitialAdLoad");
				// A null or empty list fails with NO_ADS_FOUND. Otherwise only the first ad is
				// used, and under client bidding its eCPM, or 0 if that element is null, is the
				// reported price.
				if (adList != null && !adList.isEmpty()) {
					mKsInterstitialAd = adList.get(0);
					if (isClientBidding()) {
						double price = 0;
						if (mKsInterstitialAd != null) {
							price = mKsInterstitialAd.getECPM();
						}
						callLoadSuccess(price);
						Logger2.logDebug(TAG, "callLoadSuccess", price);
					} else {
						callLoadSuccess();
					}
				} else {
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
		// The same loss rule applies here: only a lost client bid with a loaded ad reaches the
		// SDK. For example, winPrice 8.6 is sent as winEcpm 8 and negative prices as 0.
		if (isClientBidding() && !win && mKsInterstitialAd != null) {
			double price = winPrice < 0 ? 0 : winPrice;
			AdExposureFailedReason failedReason = new AdExposureFailedReason();
			failedReason.winEcpm = (int) price;
			mKsInterstitialAd.reportAdExposureFailed(2, failedReason);
		}
	}

	@Override
	public void showAd(Activity activity) {

		Logger2.logDebug(TAG, "showAd");

		// Without a loaded ad or an activity the show is abandoned after logging, and no mediation
		// callback fires.
		if (!isReady() || activity == null) {
			Logger2.logDebug(TAG, "showAd error");
			return;
		}

		mKsInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {


			@Override
			public void onAdShow() {
				// 广告展示的回调
				Logger2.logDebug(TAG, "onAdShow");
				callInterstitialShow();
			}

			@Override
			public void onAdClicked() {
				// 广告被点击的回调
				Logger2.logDebug(TAG, "onAdClicked");
				callInterstitialAdClick();
			}

			@Override
			public void onPageDismiss() {
				Logger2.logDebug(TAG, "onPageDismiss");
				// Page dismiss, skip and close each call callInterstitialClosed, so the mediation
				// hears a close on any of the three paths.
				callInterstitialClosed();
				// 广告页被关闭的回调
			}

			@Override
			public void onSkippedAd() {
				// 视频跳过的回调
				Logger2.logDebug(TAG, "onSkippedAd");
				callInterstitialClosed();
			}

			@Override
			public void onAdClosed() {
				// 视频结束被关闭的回调
				Logger2.logDebug(TAG, "onAdClosed");
				callInterstitialClosed();
			}

			// Video start, end and error are only logged; showing is signalled through onAdShow
			// instead.
			@Override
			public void onVideoPlayEnd() {
				// 视频播放结束的回调
				Logger2.logDebug(TAG, "onVideoPlayEnd");
			}

			@Override
			public void onVideoPlayError(int errorCode, int errorParam) {
				// 视频异常错误回调
				Logger2.logDebug(TAG, "onVideoPlayError", errorCode, errorParam);
			}

			@Override
			public void onVideoPlayStart() {
				// 视频播放开始的回调
				Logger2.logDebug(TAG, "onVideoPlayStart");
			}
		});
		// The listener is set before this call so that events from the display are forwarded.
		mKsInterstitialAd.showInterstitialAd(activity, getVideoPlayConfig(activity));
		Logger2.logDebug(TAG, "showAd start");
	}
}
