/*
 * Shows a Tencent native unified ad as an interstitial. showAd requests one ad and keeps the first
 * result in adData. show then checks the ad and the activity and opens a TencentNativeDialog,
 * whose onCreate builds the layout through createAdView. It then binds either a muted video or a
 * Glide-loaded image, depending on the ad's pattern type. createAdView keeps weak references to
 * the inflated views in shared fields, and NativeAdEventHandler and the dialog send impressions,
 * clicks, errors and closes back here.
 */
package zenrotec;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.meta.ad.baseadapter.tencent.R;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import tellefen.FeedAdView;
import adlog.Logger2;
import adapter.BidResultHandler;
import aderror.MetaAdError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class TencentNativeToInterstitialAd extends FeedAdView {

    /**
     * Views handed to bindAdToView; each createAdView call appends to it.
     */
    public final ArrayList<View> videoViews = new ArrayList<>();
    /**
     * Image views handed to bindImageViews; filled only for pattern types 4 and 1.
     */
    public final ArrayList<View> imageViews = new ArrayList<>();

    /**
     * Set from the first loaded ad; while it is null, createAdView returns null.
     */
    public NativeUnifiedADData adData;
    public NativeAdContainer adContainer;
    public RequestManager requestManager;

    /**
     * Point at views of the most recently inflated layout; each createAdView call replaces them.
     */
    public WeakReference<MediaView> mediaViewRef;
    public WeakReference<ImageView> cardImageRef;
    public WeakReference<ImageView> closeImageRef;
    /**
     * Created on each show; dismissed by destroy or by an SDK ad error.
     */
    public TencentNativeDialog interstitialDialog;

    @Override
    public final void destroy() {
        Logger2.logDebug("TencentNativeToInterstitialAd", "destroy");
        if (interstitialDialog != null) {
            interstitialDialog.dismiss();
        }
        if (adData != null) {
            adData.destroy();
        }
    }

    @Override
    public final void showAd(Activity activity) {
        NativeUnifiedAD adInstance = new NativeUnifiedAD(activity, adInfo.unitId, new NativeAdLoadListener());
        // Requests a single ad; NativeAdLoadListener keeps the first item of the result.
        adInstance.loadData(1);
    }

    @Override
    public final void show(Activity activity) {
        // This call checks the ad and the activity. The view it returns is only tested for null,
        // because the dialog builds its own view through createAdView.
        View view = createAdView(activity);

        if (view == null) {
            // createAdView has already sent a show error for a finishing or destroyed activity.
            boolean alreadyReported = activity != null && adData != null
                    && (adData.getAdPatternType() == 2 || adData.getAdPatternType() == 4 || adData.getAdPatternType() == 1)
                    && (activity.isFinishing() || activity.isDestroyed());
            if (!alreadyReported) {
                notifyShowError(MetaAdError.loadError(0, "tencent", "view is null"));
            }
            return;
        }
        boolean adValid = adData != null && adData.isValid();
        if (!adValid) {
            notifyShowError(MetaAdError.AD_INVALID);
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            notifyShowError(MetaAdError.CONTEXT_DESTROYED);
            return;
        }

        interstitialDialog = new TencentNativeDialog(activity, this);
        // Dialog.show runs onCreate on the first show, and onCreate calls createAdView again. From
        // here on, mediaViewRef and cardImageRef point at views inside the dialog.
        interstitialDialog.show();

        // Stays true when adData is null or the pattern type is not 2, 4 or 1, and is then
        // reported as a load failure.
        boolean paramError = true;
        if (adData != null) {
            int adPatternType = adData.getAdPatternType();
            paramError =
                    (!(adPatternType == 2) && !(adPatternType == 4) && !(adPatternType == 1));
        }
        if (paramError) {
            notifyLoadFailed(MetaAdError.loadError(0, "tencent", "render param error"));
        } else {
            int adPatternType = adData.getAdPatternType();
            ImageView cardImg = cardImageRef.get();
            if (adPatternType == 2) {
                NativeVideoListener videoListener = new NativeVideoListener();
                // For video ads, the card image is filled only when playback completes, through
                // ImageLoadRunnable.
                videoListener.onCompleteAction = new ImageLoadRunnable(this, cardImg);
                if (mediaViewRef != null) {
                    // Video plays muted; nothing is bound when mediaViewRef is null.
                    adData.bindMediaView(mediaViewRef.get(), new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(0).build(), videoListener);
                    adData.setVideoMute(true);
                }
            } else if (adPatternType == 4 || adPatternType == 1) {
                if (requestManager != null) {
                    requestManager.load(adData.getImgUrl())
                            .placeholder(R.drawable.placeholder_corner_8).into(cardImg);
                }
            }
        }
    }

    public final View createAdView(Context activity) {
        // Returns null with no notification for a null context, a null adData or an unsupported
        // pattern type. Only a finishing or destroyed activity also sends a show error, and show
        // checks for that case so it does not report twice.
        if (activity == null || adData == null) {
            return null;
        }
        boolean viewTypeNone;
        int adPatternType = adData.getAdPatternType();
        viewTypeNone = !(adPatternType == 2) && !(adPatternType == 4) && !(adPatternType == 1);
        if (viewTypeNone) {
            return null;
        }

        // A plain Context skips the lifecycle check.
        if (activity instanceof Activity) {
            if (((Activity) activity).isDestroyed() || ((Activity) activity).isFinishing()) {
                notifyShowError(MetaAdError.CONTEXT_DESTROYED);
                return null;
            }
        }

        // Stored so that show and ImageLoadRunnable load images through the same manager.
        requestManager = Glide.with(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_native_to_interstitial, null);
        adContainer = view.findViewById(R.id.meta_tencent_native_ad_container);
        MediaView videoView = view.findViewById(R.id.meta_tencent_media_view);
        mediaViewRef = new WeakReference<>(videoView);
        ImageView cardImage = view.findViewById(R.id.meta_tencent_big_image);
        cardImageRef = new WeakReference<>(cardImage);
        ImageView close = view.findViewById(R.id.meta_tencent_close);
        closeImageRef = new WeakReference<>(close);

        // Type 2 shows the media view and hides the big image. Types 4 and 1 show the big image,
        // add it to imageViews and hide the media view.
        if (adData.getAdPatternType() == 2) {
            videoView.setVisibility(View.VISIBLE);
            cardImage.setVisibility(View.GONE);
            videoViews.add(videoView);
        } else if (adData.getAdPatternType() == 4 || adData.getAdPatternType() == 1) {
            videoViews.add(cardImage);
            cardImage.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            imageViews.add(cardImage);
        }

        // Close and the big image are added for every type, so for image ads the big image appears
        // twice in videoViews.
        videoViews.add(close);
        videoViews.add(cardImage);

        adData.bindAdToView(activity, adContainer, null, videoViews);
        adData.bindImageViews(imageViews, 0);
        // A new handler is set on each call and sends exposure, click and error callbacks back to
        // this object.
        adData.setNativeAdEventListener(new NativeAdEventHandler(this));
        return view;
    }

    public final class NativeAdLoadListener implements NativeADUnifiedListener {
        @Override
        public final void onADLoaded(List<NativeUnifiedADData> nativeUnifiedADData) {
            // A null or empty result reports neither success nor failure.
            if (nativeUnifiedADData != null
                    && nativeUnifiedADData.size() > 0) {
                adData = nativeUnifiedADData.get(0);
                // Bidding ads record the eCPM as price and register the ad data with
                // BidResultHandler under adInfo.uniqueId.
                if (adInfo.isBidding) {
                    adInfo.price = adData.getECPM();
                    BidResultHandler.BidResultHandlerHolder.INSTANCE.nativeAds.put(adInfo.uniqueId, adData);
                }
                notifyLoadSuccess();
            }
        }

        @Override
        public final void onNoAD(AdError adError) {
            Logger2.logDebug("TencentNativeToInterstitialAd", "onADLoaded failed");
            // A null error still fails the load, with code 0 and a fixed fallback message.
            MetaAdError error = MetaAdError.loadError(adError != null ? adError.getErrorCode() : 0, "tencent", adError != null ? adError.getErrorMsg() : "未知错误");
            notifyLoadFailed(error);
        }
    }

    /**
     * Apart from logging, only completion acts here: it runs onCompleteAction if one was set.
     */
    public static final class NativeVideoListener implements NativeADMediaListener {

        public Runnable onCompleteAction;

        @Override
        public final void onVideoStop() {
            Logger2.logDebug("TencentNativeToInterstitialAd", "onVideoStop");
        }

        @Override
        public final void onVideoStart() {
            Logger2.logDebug("TencentNativeToInterstitialAd", "onVideoStart");
        }

        @Override
        public final void onVideoResume() {

            Logger2.logDebug("TencentNativeToInterstitialAd", "onVideoResume");
        }

        @Override
        public final void onVideoReady() {
            Logger2.logDebug("TencentNativeToInterstitialAd", "onVideoReady");
        }

        @Override
        public final void onVideoPause() {
            Logger2.logDebug("TencentNativeToInterstitialAd", "onVideoPause");
        }

        @Override
        public final void onVideoLoading() {
            Logger2.logDebug("TencentNativeToInterstitialAd", "onVideoLoading");
        }

        @Override
        public final void onVideoLoaded(int i) {
            Logger2.logDebug("TencentNativeToInterstitialAd", "onVideoLoaded");
        }

        @Override
        public final void onVideoInit() {

            Logger2.logDebug("TencentNativeToInterstitialAd", "onVideoInit");
        }

        @Override
        public final void onVideoError(AdError adError) {
            Logger2.logDebug("TencentNativeToInterstitialAd", "onVideoError", adError.getErrorCode(), adError.getErrorMsg());
        }

        @Override
        public final void onVideoCompleted() {
            Logger2.logDebug("TencentNativeToInterstitialAd", "onVideoCompleted");
            if (onCompleteAction != null) {
                onCompleteAction.run();
            }
        }

        @Override
        public final void onVideoClicked() {
            Logger2.logDebug("TencentNativeToInterstitialAd", "onVideoClicked");
        }
    }
}
