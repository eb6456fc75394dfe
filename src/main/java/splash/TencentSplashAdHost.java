package splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import adapter.BidResultHandler;
import adlog.Logger2;
import aderror.MetaAdError;
import tellefen.SplashAdHost;

/**
 * Shows a Tencent native ad as a splash: its image, or its video for pattern type 2, filling the
 * container, closed after five seconds.
 */
public final class TencentSplashAdHost extends SplashAdHost {
    public static final long SHOW_MILLIS = 5000L;
    public NativeUnifiedADData adData;

    @Override
    public final void showAd(Activity activity) {
        new NativeUnifiedAD(activity, adInfo.unitId, new NativeLoadListener()).loadData(1);
    }

    @Override
    public final void show(ViewGroup container, Activity activity) {
        if (activity == null) {
            notifyShowError(MetaAdError.SHOW_AD_ACTIVITY_NULL);
            return;
        }
        if (container == null) {
            notifyShowError(MetaAdError.SHOW_AD_CONTAINER_NULL);
            return;
        }
        if (adData == null) {
            notifyShowError(MetaAdError.AD_NOT_READY);
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            notifyShowError(MetaAdError.CONTEXT_DESTROYED);
            return;
        }
        NativeAdContainer adContainer = new NativeAdContainer(activity);
        List<View> clickViews = new ArrayList<>();
        if (adData.getAdPatternType() == 2) {
            MediaView mediaView = new MediaView(activity);
            adContainer.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            clickViews.add(mediaView);
            adData.bindAdToView(activity, adContainer, null, clickViews);
            adData.bindMediaView(mediaView, new VideoOption.Builder().setAutoPlayMuted(true).build(), null);
        } else {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            adContainer.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            clickViews.add(imageView);
            adData.bindAdToView(activity, adContainer, null, clickViews);
            Glide.with(activity).load(adData.getImgUrl()).into(imageView);
        }
        adData.setNativeAdEventListener(new AdEventListener());
        container.removeAllViews();
        container.addView(adContainer);
        shown = true;
        container.postDelayed(() -> {
            container.removeView(adContainer);
            reportClose();
        }, SHOW_MILLIS);
    }

    public final class NativeLoadListener implements NativeADUnifiedListener {
        @Override
        public void onADLoaded(List<NativeUnifiedADData> list) {
            if (list == null || list.isEmpty()) {
                notifyLoadFailed(MetaAdError.loadError(MetaAdError.NO_ADS_FOUND.code, "tencent", MetaAdError.NO_ADS_FOUND.message));
                return;
            }
            adData = list.get(0);
            if (adInfo.isBidding) {
                adInfo.price = adData.getECPM();
                BidResultHandler.BidResultHandlerHolder.INSTANCE.nativeAds.put(adInfo.uniqueId, adData);
            }
            notifyLoadSuccess();
        }

        @Override
        public void onNoAD(AdError adError) {
            Logger2.logDebug("TencentSplashAdHost", "onNoAD", adInfo.unitId);
            notifyLoadFailed(MetaAdError.loadError(adError != null ? adError.getErrorCode() : 0, "tencent", adError != null ? adError.getErrorMsg() : "未知错误"));
        }
    }

    public final class AdEventListener implements NativeADEventListener {
        @Override
        public void onADExposed() {
            reportAdInfo();
        }

        @Override
        public void onADClicked() {
            reportClick();
        }

        @Override
        public void onADError(AdError adError) {
            notifyShowError(MetaAdError.showError(adError.getErrorCode(), "tencent", adError.getErrorMsg()));
        }

        @Override
        public void onADStatusChanged() {
        }
    }
}
