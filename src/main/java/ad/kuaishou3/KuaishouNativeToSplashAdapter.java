package ad.kuaishou3;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.meta.ad.adapter.kuaishou.R;
import com.meta.mediation.view.AdCountdownView;

import adcallback.LoadResultListener;
import adlog.Logger2;
import tellefen.SplashAdHost;
import aderror.MetaAdError;
import ad.kuaishou2.KuaishouNativeAdLoader;

import java.util.HashMap;
import java.util.List;

/**
 * Shows a Kuaishou native ad as a splash: an image or video in its own layout, with a countdown
 * close. The skip text is registered as an ad click view.
 */
public final class KuaishouNativeToSplashAdapter extends SplashAdHost {

    private static final String TAG = "KuaishouNativeToSplash";
    public KuaishouNativeAdLoader nativeLoader;
    public KsNativeAd nativeAd;

    public KuaishouNativeToSplashAdapter() {
    }

    /**
     * 加载广告
     */
    @Override
    public void showAd(final Activity activity) {
        Logger2.logDebug(TAG, "startLoad", adInfo);
        // A new loader is made on each call; nativeAd is copied from it only on load success.
        nativeLoader = new KuaishouNativeAdLoader(adInfo);
        nativeLoader.loaderListener = new LoadResultListener() {
            @Override
            public void onLoadSuccess() {
                Logger2.logDebug(TAG, "onLoadSuccess", adInfo);
                nativeAd = nativeLoader.nativeAd;
                notifyLoadSuccess();
            }

            @Override
            public void onLoadError(@NonNull MetaAdError error) {
                notifyLoadFailed(error);
            }

        };
        nativeLoader.show5(activity);
    }

    /**
     * @param activity  调用广告展示的页面
     */
    @Override
    public void show(ViewGroup container, final Activity activity) {
        if (activity == null && container == null) {
            notifyShowError(MetaAdError.SHOW_AD_ACTIVITY_NULL);
            return;
        }
        // Readiness is read from the loader, while the rest of this method uses the nativeAd field
        // copied in onLoadSuccess.
        boolean isAdEnable = nativeLoader != null && nativeLoader.nativeAd != null;
        if (!isAdEnable) {
            notifyShowError(MetaAdError.AD_NOT_READY);
            return;
        }
        ViewGroup adView = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.meta_ad_ks_splash, null);
        ImageView imageView = adView.findViewById(R.id.meta_ad_ks_image);
        AdCountdownView countDown = adView.findViewById(R.id.meta_ad_ks_countdown_close);
        TextView skip = adView.findViewById(R.id.meta_ad_ks_splash_jump);
        FrameLayout videoContainer = adView.findViewById(R.id.meta_ad_ks_video_container);
        // 获取广告图片或视频
        KsImage image = null;
        Context context = container.getContext();
        nativeAd.getMaterialType();
        // Any value other than 1 takes the image path. Either path may leave image null.
        if (nativeAd.getMaterialType() == 1) {
            // 视频物料
            image = nativeAd.getVideoCoverImage();
            KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                    .dataFlowAutoStart(true)
                    .build();
            View videoView = nativeAd.getVideoView(context, videoPlayConfig);
            // The video container is made visible only when the SDK returns a view.
            if (videoView != null) {
                videoContainer.setVisibility(View.VISIBLE);
                videoContainer.removeAllViews();
                videoContainer.addView(videoView);
                nativeAd.setVideoPlayListener(new VideoPlayListenerImpl());
            }
        } else {
            // 图片物料
            List<KsImage> imageList = nativeAd.getImageList();
            if (imageList != null && !imageList.isEmpty()) {
                image = imageList.get(0);
            }
        }

        // Glide refuses loads for a destroyed Activity, so this is checked first. A non-Activity
        // context skips the check.
        boolean activityDestroyed = false;
        if (context instanceof Activity) {
            Activity temp = (Activity) context;
            if (temp.isDestroyed() || temp.isFinishing()) {
                activityDestroyed = true;
            }
        }
        // Reporting an error here does not return: the countdown, registration and attach below
        // still run.
        if (activityDestroyed) {
            notifyShowError(MetaAdError.CONTEXT_DESTROYED);
        } else {
            RequestManager requestManager = Glide.with(context);
            if (image != null && image.isValid() && requestManager != null) {
                image.getImageUrl();
                RequestBuilder request = (RequestBuilder) requestManager.load(image.getImageUrl()).placeholder(R.drawable.meta_ad_ks_placeholder_corner_8);
                request.into(imageView);
            } else {
                notifyShowError(MetaAdError.KS_NATIVE_IMAGE_URL_ERROR);
            }
        }

        // Listeners are set before start() so the end and click callbacks are already in place.
        countDown.setCountDownTime(5);
        countDown.setCountdownListener(new CountdownListener(this));
        countDown.setOnClickListener(new SkipClickListener(this));
        countDown.start();
        // 下载回调
        nativeAd.setDownloadListener(new DownloadListener2());
        // 注册视图到native广告
        HashMap<View, Integer> clickViews = new HashMap<>();
        // Only the skip text is passed to the SDK as a click view.
        clickViews.put(skip, 1);
        nativeAd.registerViewForInteraction(activity, adView, clickViews, new AdInteractionListenerImpl());
        // 展示到容器里
        container.removeAllViews();
        container.addView(adView);
        shown = true;
    }

    /**
     * Static, so it holds no adapter reference; it only logs.
     */
    public static final class VideoPlayListenerImpl implements KsNativeAd.VideoPlayListener {

        @Override
        public void onVideoPlayStart() {
            Logger2.logDebug(TAG, "onVideoPlayStart");
        }

        @Override
        public void onVideoPlayPause() {
            Logger2.logDebug(TAG, "onVideoPlayPause");
        }

        @Override
        public void onVideoPlayResume() {
        }

        @Override
        public void onVideoPlayError(int errorCode, int extraCode) {
            Logger2.logDebug(TAG, "onVideoPlayError");
        }

        @Override
        public void onVideoPlayComplete() {
            Logger2.logDebug(TAG, "onVideoPlayComplete");
        }

        @Override
        public void onVideoPlayReady() {
            Logger2.logDebug(TAG, "onVideoPlayReady");
        }
    }

    public final class AdInteractionListenerImpl implements KsNativeAd.AdInteractionListener {

        @Override
        public void onAdClicked(View view, KsNativeAd ksNativeAd) {
            Logger2.logDebug(TAG, "onAdClicked", view, adInfo.unitId);
            reportClick();
            // 下载类广告点击时提示下载中
            if (ksNativeAd.getInteractionType() == KsNativeAd.InteractionType.DOWNLOAD) {
                // The toast needs a view with a context; without one the click is still reported.
                if (view != null && view.getContext() != null) {
                    Toast.makeText(view.getContext(), "下载中", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onAdShow(KsNativeAd ksNativeAd) {
            Logger2.logDebug(TAG, "onAdShow", adInfo.unitId);
            reportAdInfo();
        }

        @Override
        public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
            Logger2.logDebug(TAG, "handleDownloadDialog", adInfo.unitId);
            // Returns false without calling onClickListener.
            return false;
        }

        @Override
        public void onDownloadTipsDialogDismiss() {
            Logger2.logDebug(TAG, "onDownloadTipsDialogDismiss", adInfo.unitId);
        }

        @Override
        public void onDownloadTipsDialogShow() {
            Logger2.logDebug(TAG, "onDownloadTipsDialogShow", adInfo.unitId);
        }
    }
}
