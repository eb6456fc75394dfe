/*
 * Full-screen, non-cancelable dialog that renders a Toutiao feed ad as an interstitial. onCreate
 * inflates the layout and sets the logo and close button. For video image modes it puts the SDK's
 * ad view in the video container; otherwise it loads the first image with Glide and reports
 * problems through the NativeInteractionListener. It then registers the big image and close image
 * with the SDK and sets a dislike callback. The constructor only stores its arguments; all view
 * work waits for onCreate, which runs when the dialog is first shown.
 */
package toutiao;

import aderror.MetaAdError;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.meta.ad.adapter.toutiao.R;


import java.util.ArrayList;
import java.util.List;

public final class InterstitialDialog extends Dialog {
    /**
     * May be null; it is null-checked before each report here and in CloseClickListener.
     */
    public final ToutiaoNativeAdLoader.NativeInteractionListener listener;
    public FrameLayout contentLayout;
    public final TTFeedAd ad;
    public final Context context;

    @Override // android.app.Dialog
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meta_ad_tt_instertitial);
        Window window = getWindow();
        // The window fills the screen in both directions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Back presses and outside touches cannot close the dialog, so it closes through the close
        // image or the loader's dismiss calls.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        contentLayout = findViewById(R.id.native_insert_ad_root);
        FrameLayout adContainer = contentLayout.findViewById(R.id.native_insert_ad_container);
        FrameLayout videoContainer =  contentLayout.findViewById(R.id.video_container);

        ImageView bigImage = contentLayout.findViewById(R.id.jerry_tt_single_big_image);
        ImageView closeImage =  contentLayout.findViewById(R.id.jerry_tt_interstitial_close);

        ImageView logoImage =  contentLayout.findViewById(R.id.jerry_tt_native_logo);

        // This one list serves as both view lists passed to registerViewForInteraction.
        List<View> arrayList = new ArrayList<>();
        arrayList.add(bigImage);


        logoImage.setImageBitmap(ad.getAdLogo());
        String title = ad.getTitle();
        String description = ad.getDescription();
        TTImage icon = ad.getIcon();
        String imageUrl = icon != null ? icon.getImageUrl() : null;
        ad.getImageMode();

        closeImage.setOnClickListener(new CloseClickListener(this));
        int imageMode = ad.getImageMode();
        Context context = this.context;
        // These three image modes take the video branch. Every other mode takes the first entry of
        // the image list.
        if (imageMode == 5 || imageMode == 15 || imageMode == 166) {
            ad.setVideoAdListener(new VideoStateListener());
            View adView = ad.getAdView();
            // If either the ad view or the container is null, the video area stays empty and no
            // error is reported.
            if (adView != null && videoContainer != null) {
                videoContainer.setVisibility(View.VISIBLE);
                // Cleared first so the container holds only this ad's view.
                videoContainer.removeAllViews();
                videoContainer.addView(adView);
            }

        } else {
            List<TTImage> imageList = ad.getImageList();
            ToutiaoNativeAdLoader.NativeInteractionListener nativeInteractionListener = this.listener;
            // A null or empty image list falls through to the else branch and reports
            // TT_NATIVE_RENDER_FAIL.
            if (imageList != null && !ad.getImageList().isEmpty()) {
                TTImage tTImage = ad.getImageList().get(0);
                // 页面已销毁时只上报错误，仍继续注册交互视图
                loadImage: {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity.isDestroyed() || activity.isFinishing()) {
                        if (nativeInteractionListener != null) {
                            nativeInteractionListener.reportShowError(MetaAdError.CONTEXT_DESTROYED);
                        }
                        break loadImage;
                    }
                }
            RequestManager requestManager = Glide.with(context);
            // An invalid image or a null requestManager reports TT_NATIVE_IMAGE_URL_ERROR instead
            // of loading.
            if (tTImage == null || !tTImage.isValid() || requestManager == null) {
                if (nativeInteractionListener != null) {
                    nativeInteractionListener.reportShowError(MetaAdError.TT_NATIVE_IMAGE_URL_ERROR);
                }
            } else {
                tTImage.getImageUrl();
                // The image is sized to the TTImage's own width and height, with a placeholder
                // shown until it arrives.
                RequestBuilder requestBuilder = requestManager.load(tTImage.getImageUrl());
                ((RequestBuilder) requestBuilder.override(tTImage.getWidth(), tTImage.getHeight()).placeholder(R.drawable.meta_ad_tt_placeholder_corner_8)).into(bigImage);
            }
                }
            } else if (nativeInteractionListener != null) {
                nativeInteractionListener.reportShowError(MetaAdError.TT_NATIVE_RENDER_FAIL);
            }
        }

        // Runs for every image mode, including after a show error has been reported.
        ad.registerViewForInteraction(adContainer, arrayList, arrayList, closeImage, listener);
        // The cast requires the stored context to be an Activity; any other context throws
        // ClassCastException.
        ad.setDislikeCallback((Activity) context, new DislikeListener());
    }

    /**
     * The dialog uses the native_insert_dialog style; the listener may be null.
     */
    public InterstitialDialog(@NonNull Context context, TTFeedAd tTFeedAd, ToutiaoNativeAdLoader.NativeInteractionListener nativeInteractionListener) {
        super(context, R.style.native_insert_dialog);
        this.context = context;
        ad = tTFeedAd;
        listener = nativeInteractionListener;
    }
}
