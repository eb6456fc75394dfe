/*
 * Shows a feed ad inside its own splash-style layout. showAd creates a ToutiaoFeedLoader for
 * adInfo and, on the loader's success callback, copies the loaded TTFeedAd into feedAd; show must
 * follow that success. show fills the inflated layout with the ad logo and either a video cover
 * with the video view or the first image, and registers the jump button as the click target. It
 * then runs a countdown of 5 whose end, or a click on it, closes the ad through CountdownListener
 * and CloseClickListener. Finally it puts the layout into the container.
 */
package adapter.toutiao;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.meta.ad.adapter.toutiao.R;
import com.meta.mediation.view.AdCountdownView;

import adcallback.LoadResultListener;
import adlog.Logger2;
import aderror.MetaAdError;
import tellefen.SplashAdHost;
import lanvodex.ToutiaoFeedLoader;

import java.util.ArrayList;
import java.util.List;

public final class ToutiaoNativeAd extends SplashAdHost {
    /**
     * Kept so show can check that a feed ad was loaded.
     */
    public ToutiaoFeedLoader loader;
    /**
     * Copied from the loader on load success and used in every step of show.
     */
    public TTFeedAd feedAd;

    @Override
    public void showAd(Activity activity) {
        String tag = "ToutiaoNativeToAppOpenAd";
        Logger2.logDebug(tag, "startLoad", adInfo);
        loader = new ToutiaoFeedLoader(adInfo);
        // Assigned before show5 is called so the load result reaches this object.
        loader.loaderListener = new LoadResultListener() {
            @Override
            public void onLoadSuccess() {
                Logger2.logDebug(tag, "onLoadSuccess", adInfo);
                feedAd = loader.feedAd;
                notifyLoadSuccess();
            }

            @Override
            public void onLoadError(@NonNull MetaAdError error) {
                notifyLoadFailed(error);
            }
        };
        loader.show5(activity);
    }

    @Override
    public void show(ViewGroup container, Activity activity) {
        if (container == null) {
            notifyShowError(MetaAdError.SHOW_AD_CONTAINER_NULL);
            return;
        }
        boolean ready = loader != null && loader.feedAd != null;
        if (!ready) {
            notifyShowError(MetaAdError.AD_NOT_READY);
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Inflated without a parent; it is attached to the container only at the end of show.
        ViewGroup splashAdViewGroup = (ViewGroup) inflater.inflate(R.layout.meta_ad_tt_splash, null);
        ImageView imageView = splashAdViewGroup.findViewById(R.id.meta_ad_tt_image);
        ImageView mIvLogo = splashAdViewGroup.findViewById(R.id.meta_ad_tt_native_logo);
        AdCountdownView adCountdownView = splashAdViewGroup.findViewById(R.id.meta_ad_tt_countdown_close);
        TextView clickButton = splashAdViewGroup.findViewById(R.id.meta_ad_tt_splash_jump);
        FrameLayout llVideoContainer = splashAdViewGroup.findViewById(R.id.video_container);

        // 广告Logo，一次性设置就好
        mIvLogo.setImageBitmap(feedAd.getAdLogo());

        String mIcon = feedAd.getTitle();
        String mDescription = feedAd.getDescription();
        int interactionType = feedAd.getImageMode();

        // The jump button is the only view in this list and in the creative and download lists
        // built below.
        List<View> customViewList = new ArrayList<>();
        customViewList.add(clickButton);

        Context context = container.getContext();
        // 展示的广告类型
        int imageMode = feedAd.getImageMode();
        TTImage image = null;
        // Mode 5 takes the video path: the video cover becomes the image and video events go to
        // FeedVideoListener. Other modes use the first entry of the image list; with no cover or
        // no images, image stays null and the image error below is signalled.
        if (imageMode == 5) {
            if (feedAd.getVideoCoverImage() != null) {
                image = feedAd.getVideoCoverImage();
            }
            feedAd.setVideoAdListener(new FeedVideoListener());
        } else if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
            image = feedAd.getImageList().get(0);
        }

        // 避免activity销毁后图片仍异步网络加载
        if (context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
            notifyShowError(MetaAdError.CONTEXT_DESTROYED);
            return;
        } else {
            RequestManager requestManager = Glide.with(context);
            // An image is loaded only if it exists and reports itself valid; the placeholder shows
            // until Glide finishes.
            if (image != null && image.isValid() && requestManager != null) {
                image.getImageUrl();
                //然后，直接使用Glide加载图片
                requestManager.load(image.getImageUrl())
                        .placeholder(R.drawable.meta_ad_tt_placeholder_corner_8).into(imageView);
                // 视频广告添加到容器
                if (imageMode == 5 && feedAd.getAdView() != null) {
                    llVideoContainer.setVisibility(View.VISIBLE);
                    llVideoContainer.removeAllViews();
                    llVideoContainer.addView(feedAd.getAdView());
                }
            } else {
                notifyShowError(MetaAdError.TT_NATIVE_IMAGE_URL_ERROR);
            }
        }
        // 触发创意广告的view的容器列表
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(clickButton);
        List<View> downloadViewList = new ArrayList<>();
        downloadViewList.add(clickButton);
        // The whole layout is registered with the jump button in each view list and the countdown
        // view as the separate view argument; clicks and display go to FeedInteractionListener.
        feedAd.registerViewForInteraction(splashAdViewGroup, customViewList, creativeViewList, downloadViewList
                , adCountdownView, new FeedInteractionListener());

        // The countdown listener and the click handler are set before start, so both the end of
        // the countdown and a tap on it close the ad.
        adCountdownView.setCountDownTime(5);
        adCountdownView.setCountdownListener(new CountdownListener(this));
        adCountdownView.setOnClickListener(new CloseClickListener(this));
        adCountdownView.start();

        // Clearing the container first leaves this layout as its only child.
        container.removeAllViews();
        container.addView(splashAdViewGroup);
        // This class's show does not check shown, so a repeated call with a loaded ad builds and
        // adds a new layout.
        shown = true;

    }

    /**
     * Only a video error reaches the caller; the other video callbacks just log.
     */
    public final class FeedVideoListener implements TTFeedAd.VideoAdListener {
        @Override
        public void onVideoLoad(TTFeedAd ad) {
            Logger2.logDebug("ToutiaoNativeToAppOpenAd", "onVideoLoad", adInfo.unitId, feedAd);
        }

        @Override
        public void onVideoError(int errorCode, int extraCode) {
            Logger2.logDebug("ToutiaoNativeToAppOpenAd", "onVideoError", adInfo.unitId, feedAd);
            // A video error is reported as a show error built with showError, with extraCode as
            // the message.
            notifyShowError(MetaAdError.showError(errorCode, adInfo.provider, String.valueOf(extraCode)));
        }

        @Override
        public void onVideoAdStartPlay(TTFeedAd ad) {
            Logger2.logDebug("ToutiaoNativeToAppOpenAd", "onVideoAdStartPlay callShow", adInfo.unitId, feedAd);
        }

        @Override
        public void onVideoAdPaused(TTFeedAd ad) {
            Logger2.logDebug("ToutiaoNativeToAppOpenAd", "onVideoAdPaused", adInfo.unitId);
        }

        @Override
        public void onVideoAdContinuePlay(TTFeedAd ad) {
            Logger2.logDebug("ToutiaoNativeToAppOpenAd", "onVideoAdContinuePlay", adInfo.unitId);
        }

        @Override
        public void onProgressUpdate(long current, long duration) {
        }

        @Override
        public void onVideoAdComplete(TTFeedAd ad) {
            Logger2.logDebug("ToutiaoNativeToAppOpenAd", "onVideoAdComplete", adInfo.unitId);
        }
    }

    /**
     * Both kinds of click are reported as a click, and display triggers the ad info report.
     */
    public final class FeedInteractionListener implements TTNativeAd.AdInteractionListener {

        @Override
        public void onAdClicked(View view, TTNativeAd ad) {
            Logger2.logDebug("ToutiaoNativeToAppOpenAd", "onAdClicked", adInfo.unitId);
            reportClick();
        }

        @Override
        public void onAdCreativeClick(View view, TTNativeAd ad) {
            Logger2.logDebug("ToutiaoNativeToAppOpenAd", "onAdCreativeClick", adInfo.unitId, view);
            reportClick();
        }

        @Override
        public void onAdShow(TTNativeAd ad) {
            Logger2.logDebug("ToutiaoNativeToAppOpenAd", "onAdShow", adInfo.unitId);
            reportAdInfo();
        }
    }
}
