// Stand-in for the CSJ ad SDK's TTFeedAd (not served by any registry): a feed ad as the callers
// use it. The stand-in loads no ads, so none is ever made.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public interface TTFeedAd extends TTNativeAd {
    interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    String getTitle();

    String getDescription();

    TTImage getIcon();

    Bitmap getAdLogo();

    List<TTImage> getImageList();

    int getImageMode();

    int getInteractionType();

    View getAdView();

    TTImage getVideoCoverImage();

    Map<String, Object> getMediaExtraInfo();

    void setVideoAdListener(VideoAdListener listener);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void setDownloadListener(TTAppDownloadListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                    List<View> creativeViews, View dislikeView,
                                    AdInteractionListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> imageViews,
                                    List<View> clickViews, List<View> creativeViews,
                                    View dislikeView, AdInteractionListener listener);

    void destroy();
}
