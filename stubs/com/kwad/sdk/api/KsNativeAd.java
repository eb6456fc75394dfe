// Stand-in for the Kuaishou ad SDK's KsNativeAd (not served by any registry): a native ad as the
// callers use it. The stand-in loads no ads, so none is ever made.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;
import java.util.Map;

public interface KsNativeAd {
    interface AdInteractionListener {
        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    interface VideoPlayListener {
        void onVideoPlayReady();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayComplete();

        void onVideoPlayError(int code, int extra);
    }

    int getECPM();

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);

    int getMaterialType();

    int getInteractionType();

    interface InteractionType {
        int DOWNLOAD = 1;
    }

    String getAppName();

    String getProductName();

    String getAdDescription();

    String getAppIconUrl();

    String getAppPackageName();

    List<KsImage> getImageList();

    KsImage getVideoCoverImage();

    View getVideoView(Context context, KsAdVideoPlayConfig config);

    void setVideoPlayListener(VideoPlayListener listener);

    void setDownloadListener(KsAppDownloadListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                    AdInteractionListener listener);

    void registerViewForInteraction(Activity activity, ViewGroup container,
                                    Map<View, Integer> clickViews, AdInteractionListener listener);
}
