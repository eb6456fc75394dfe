/*
 * Loads one native ad from the Tencent SDK and renders it as an in-feed card with a video or large
 * image, a title, a description and a rounded icon. showAd requests a single ad, and the listener
 * keeps the first result in adData, records its eCPM for bidding slots, signals load success or
 * failure and reports the ad's attributes. createView then inflates the card, binds clickable and
 * image views to adData and installs exposure, click and error callbacks. refresh fills the media
 * area afterwards and reads mediaView, bigImageView and requestManager, which only createView
 * assigns.
 */
package ad.tencent;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.meta.ad.baseadapter.tencent.R;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import tellefen.BannerAdView2;

import adreport.AdEventReporter;

import adreport.AdEvents;

import adapter.BidResultHandler;

import adlog.Logger2;

import aderror.MetaAdError;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 自渲染广告信息流
public final class TencentNativeToInFeedAd extends BannerAdView2 {

  /**
   * Holds the first ad of the last successful load and stays null until then; createView and
   * refresh both give up while it is null.
   */
  public NativeUnifiedADData adData;

  /**
   * Filled by createView and handed to bindAdToView; bigImageView is appended even for video ads
   * because it is also added after the pattern branch.
   */
  public final ArrayList clickableViews =
      new ArrayList<>();

    /**
     * Receives bigImageView only for pattern 1 or 4, so it is empty for video ads when
     * bindImageViews runs.
     */
    public final ArrayList imageViews =
      new ArrayList<>();

  @Override
  public void showAd(final Activity act) {
    final NativeUnifiedAD nativeUnifiedAD =
        new NativeUnifiedAD(act, adInfo.unitId, new TencentAdListener());
    // Requests exactly one ad; the result arrives later through TencentAdListener.
    nativeUnifiedAD.loadData(1);
  }

  public final class TencentAdListener implements NativeADUnifiedListener {

    @Override
    public void onADLoaded(final List<NativeUnifiedADData> list) {
      // A null or empty list counts as no fill and is reported with the NO_ADS_FOUND code and
      // message.
      if (list != null && list.size() > 0) {
        adData = list.get(0);
        // For bidding slots the ad's eCPM becomes adInfo.price, and the ad is stored in the shared
        // BidResultHandler under uniqueId before success is announced.
        if (adInfo.isBidding) {
          adInfo.price = adData.getECPM();
          new StringBuilder("onADLoaded success getECPM: "
          ).append(adData.getECPM());
          BidResultHandler bidResultHandler = BidResultHandler.BidResultHandlerHolder.INSTANCE;
          bidResultHandler.nativeAds.put(adInfo.uniqueId, adData);
        }

        notifyLoadSuccess();
        if (adData != null) {
          // Missing title, description or button text is recorded as the literal string "null", so
          // every key is always present in reportParams.
          reportParams.put("app_name", adData.getTitle() != null ? adData.getTitle() : "null");
          reportParams.put("app_des", adData.getDesc() != null ? adData.getDesc() : "null");
          // Stores isAppAd as "true" or "false".
          reportParams.put("interaction_type", String.valueOf(adData.isAppAd()));
          reportParams.put("pattern_type", String.valueOf(adData.getAdPatternType()));
          reportParams.put("app_status", String.valueOf(adData.getAppStatus()));
          reportParams.put("button_text",
              adData.getButtonText() != null ? adData.getButtonText() : "null");
          AdEventReporter.reportAdEventWithTags(TencentNativeToInFeedAd.this, reportParams);
        }
      } else {
        notifyLoadFailed(
            MetaAdError.loadError(MetaAdError.NO_ADS_FOUND.code, "tencent",
                MetaAdError.NO_ADS_FOUND.message));
      }
    }

    @Override
    public void onNoAD(AdError adError) {
      Logger2.logDebug("TencentNativeToInFeedAd", "onADLoaded failed");
      // Without an error object the failure uses code 0 and a default message.
      notifyLoadFailed(MetaAdError.loadError(adError != null ? adError.getErrorCode() : 0,
          "tencent", adError != null ? adError.getErrorMsg() : "未知错误"));
    }
  }

  /**
   * Bound to the context passed to createView; refresh skips image loads while it is null.
   */
  public RequestManager requestManager;

  public NativeAdContainer adContainer;

  // 大图
  public ImageView bigImageView;

  public MediaView mediaView;

  /**
   * Filled on load, sent again on exposure, and copied for the first click event.
   */
  public final HashMap reportParams = new HashMap<>();

  @Override
  public View createView(Context context) {
    // Because && binds tighter than ||, this rejects a missing ad or any pattern other than 1, 2
    // or 4, and returns no view.
    if (adData == null
        || adData.getAdPatternType() != 2
        && adData.getAdPatternType() != 4
        && adData.getAdPatternType() != 1) {
      return null;
    }

    // A finishing or destroyed Activity reports CONTEXT_DESTROYED and returns before Glide.with or
    // inflation are reached.
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isFinishing() || activity.isDestroyed()) {
        notifyShowError(MetaAdError.CONTEXT_DESTROYED);
        return null;
      }
    }

    requestManager = Glide.with(context);

    View view = LayoutInflater.from(context)
            .inflate(R.layout.layout_native_to_infeed_square, null);
    adContainer = view.findViewById(R.id.meta_tencent_native_ad_container);
    mediaView = view.findViewById(R.id.meta_tencent_media_view);
    bigImageView = view.findViewById(R.id.meta_tencent_big_image);
    ImageView gameIcon = view.findViewById(R.id.meta_tencent_iv_game_icon);
    TextView gameName = view.findViewById(R.id.meta_tencent_tv_game_name);
    TextView gameDes = view.findViewById(R.id.meta_tencent_tv_game_tag);
    // 广告类型 --视频
    if (adData.getAdPatternType() == 2) {
      mediaView.setVisibility(View.VISIBLE);
      bigImageView.setVisibility(View.GONE);
      clickableViews.add(mediaView);
    } else if (adData.getAdPatternType() == 4
        || adData.getAdPatternType() == 1) // 广告类型--大图
    {
      clickableViews.add(bigImageView);
      bigImageView.setVisibility(View.VISIBLE);
      mediaView.setVisibility(View.GONE);
      imageViews.add(bigImageView);
    }
    gameName.setText(adData.getTitle());
    gameDes.setText(adData.getDesc());
    if (requestManager != null) {
      // 10dp 圆角，按屏幕密度档位换算成像素
      float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
      // Rounds the density up to the next bucket of 1, 1.5, 2 or 3 and leaves values above 3
      // unchanged; for example 2.75 becomes 3.0, giving a radius of (int)(3.0 × 10 + 0.5) = 30 px,
      // while 1.5 gives (int)15.5 = 15 px.
      if (scaledDensity <= 1.0F) {
        scaledDensity = 1.0F;
      } else if (scaledDensity <= 1.5) {
        scaledDensity = 1.5F;
      } else if (scaledDensity <= 2.0F) {
        scaledDensity = 2.0F;
      } else if (scaledDensity <= 3.0F) {
        scaledDensity = 3.0F;
      }
      requestManager.load(adData.getIconUrl())
              .placeholder(R.drawable.placeholder_corner_8)
              .transform(new RoundedCorners((int) (scaledDensity * 10.0F + 0.5F)))
              .into(gameIcon);
    }
    // 点击事件（根据需求设置）
    clickableViews.add(gameName);
    clickableViews.add(gameDes);
    clickableViews.add(gameIcon);
    clickableViews.add(bigImageView);
    // Passes the container and the collected views to the SDK so it can track exposure and clicks
    // on them.
    adData.bindAdToView(context, adContainer, null, clickableViews);

    adData.bindImageViews(imageViews, 0);
    adData.setNativeAdEventListener(new NativeADEventListener() {
      @Override
      public void onADExposed() {
        // Stores the exposure time in milliseconds in needRemove before the exposure report is
        // sent.
        TencentNativeToInFeedAd.this.needRemove = System.currentTimeMillis();
        reportAdInfo();
        AdEventReporter.reportAdEventWithExtras(TencentNativeToInFeedAd.this, reportParams);
      }

      @Override
      public void onADClicked() {
        // reportClick runs on every click, but the thirdAdClick event goes out only once, guarded
        // by clickReported, with its own copy of reportParams.
        TencentNativeToInFeedAd.this.reportClick();
        if (!clickReported) {
          clickReported = true;
          HashMap params = new HashMap<>(reportParams);
          AdEventReporter.sendEvent(AdEvents.thirdAdClick, TencentNativeToInFeedAd.this, params);
        }
      }

      @Override
      public void onADError(AdError adError) {
        // A missing error object falls back to code -1 and an empty message, unlike onNoAD, which
        // falls back to 0.
        int code = -1;
        String msg = "";
        if (adError != null) {
          code = adError.getErrorCode();
          msg = adError.getErrorMsg();
        }
        // 错误上报
        MetaAdError showError = MetaAdError.showError(code, "tencent", msg);
        notifyShowError(showError);
      }

      @Override
      public void onADStatusChanged() {
        Logger2.logDebug("TencentNativeToInFeedAd", "onADStatusChanged");
      }
    });
    // Returns the SDK container found inside the inflated layout as the view to show.
    return adContainer;
  }

  /**
   * Every callback only logs, except onVideoCompleted, which also runs action when one is set.
   */
  public static final class VideoEventListener implements NativeADMediaListener {

    public Runnable action;

    @Override
    public void onVideoInit() {
      Logger2.logDebug("TencentNativeToInFeedAd", "onVideoInit");
    }

    @Override
    public void onVideoLoading() {
      Logger2.logDebug("TencentNativeToInFeedAd", "onVideoLoading");
    }

    @Override
    public void onVideoReady() {
      Logger2.logDebug("TencentNativeToInFeedAd", "onVideoReady");
    }

    @Override
    public void onVideoLoaded(int i) {
      Logger2.logDebug("TencentNativeToInFeedAd", "onVideoLoaded");
    }

    @Override
    public void onVideoStart() {
      Logger2.logDebug("TencentNativeToInFeedAd", "onVideoStart");
    }

    @Override
    public void onVideoPause() {
      Logger2.logDebug("TencentNativeToInFeedAd", "onVideoPause");
    }

    @Override
    public void onVideoResume() {
      Logger2.logDebug("TencentNativeToInFeedAd", "onVideoResume");
    }

    @Override
    public void onVideoCompleted() {
      Logger2.logDebug("TencentNativeToInFeedAd", "onVideoCompleted");
      if (null != action) {
        action.run();
      }
    }

    @Override
    public void onVideoStop() {
      Logger2.logDebug("TencentNativeToInFeedAd", "onVideoStop");
    }

    @Override
    public void onVideoClicked() {
      Logger2.logDebug("TencentNativeToInFeedAd", "onVideoClicked");
    }

    @Override
    public void onVideoError(AdError adError) {
      Logger2.logDebug("TencentNativeToInFeedAd", "onVideoError", adError.getErrorCode(),
          adError.getErrorMsg());
    }
  }

  @Override
  public void refresh() {
    // Uses the same pattern check as createView, but reports a load failure instead of returning
    // silently.
    if (adData == null
        || adData.getAdPatternType() != 2
        && adData.getAdPatternType() != 4
        && adData.getAdPatternType() != 1) {
      notifyLoadFailed(MetaAdError.loadError(0, "tencent", "render param error"));
      return;
    }
    if (adData.getAdPatternType() == 2) {
      // For video ads, once playback completes the big image view is made visible and loaded with
      // the ad image over the media area.
      VideoEventListener videoEventListener = new VideoEventListener();

      videoEventListener.action = new Runnable() {
        @Override
        public void run() {
          if (requestManager != null && bigImageView != null) {
            bigImageView.setVisibility(View.VISIBLE);
            requestManager.load(adData.getImgUrl())
                    .placeholder(R.drawable.placeholder_corner_8)
                    .into(bigImageView);
          }
        }
      };


      // Binds playback to the mediaView created in createView, with muted auto-play, and mutes the
      // video again after binding.
      adData.bindMediaView(mediaView,
          new VideoOption.Builder().setAutoPlayMuted(true)
              .setAutoPlayPolicy(0)
              .build(), videoEventListener);
      adData.setVideoMute(true);
    } else if (adData.getAdPatternType() == 4
        || adData.getAdPatternType() == 1) {
      // Image ads load their picture into bigImageView only if createView has already set
      // requestManager.
      if (requestManager != null) {
        requestManager.load(adData.getImgUrl())
                .placeholder(R.drawable.placeholder_corner_8)
                .into(bigImageView);
      }
    }
  }
}
