/*
 * Full-screen, non-cancellable dialog that renders one Kuaishou native ad. onCreate inflates the
 * layout, wires the close image to DislikeClickListener and branches on the material type. Type 1
 * puts the SDK's video view in its container; 0, 2 and 3 load the first image into the big image
 * view with Glide. Render problems go to the listener's onShowError, which dismisses the dialog.
 * On every path out of the switch, the download listener is still set and the root and collected
 * views are still registered with the listener.
 */
package ad.kuaishou;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.meta.ad.adapter.kuaishou.R;

import java.util.ArrayList;
import java.util.List;

import aderror.MetaAdError;

public final class NativeInsertDialog extends Dialog {

    /**
     * Looked up in onCreate, so it is null until the dialog is first created.
     */
    public FrameLayout adRoot;

    public final KsNativeAd nativeAd;
    /**
     * May be null; each use in onCreate checks it except registerViewForInteraction, which
     * receives it as is.
     */
    public final KuaishouNativeToInterstitialAd.NativeInteractionListener listener;

    /**
     * Used to build the video view, to create the Glide request and to check whether an Activity
     * is finishing.
     */
    public final Context context;

    public NativeInsertDialog(@NonNull Context context, KsNativeAd ad, KuaishouNativeToInterstitialAd.NativeInteractionListener listener) {
        super(context, R.style.native_insert_dialog);
        this.context = context;
        this.nativeAd = ad;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meta_ad_ks_instertitial);

        Window window = getWindow();
        // The window fills both the width and the height of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Back presses and outside touches cannot close the dialog, which leaves the close image
        // wired below as the user's way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        adRoot = findViewById(R.id.ks_native_insert_ad_root);
        ImageView adImage = adRoot.findViewById(R.id.meta_ad_ks_single_big_image);
        FrameLayout adVideoContainer = adRoot.findViewById(R.id.meta_ad_ks_video_container);
        ImageView adClose = adRoot.findViewById(R.id.meta_ad_ks_interstitial_close);
        adClose.setOnClickListener(new DislikeClickListener(this));

        List<View> clickableViews = new ArrayList<>();
        // The root is always clickable; each material branch adds its own view to this list.
        clickableViews.add(adRoot);

        // Values other than 0 to 3 render nothing, but the views are still registered below.
        int materialType = nativeAd.getMaterialType();

        switch (materialType) {
            case 1: {
                // 视频素材
                adVideoContainer.setVisibility(View.VISIBLE);
                clickableViews.add(adVideoContainer);
                nativeAd.setVideoPlayListener(new VideoPlayListener());
                // 获取视频View
                KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder().dataFlowAutoStart(true).build();
                View videoView = nativeAd.getVideoView(context, videoPlayConfig);

                // The video view is attached only when it has no parent, because a view can belong
                // to just one parent; otherwise the container keeps its current contents.
                if (videoView != null && videoView.getParent() == null) {
                    adVideoContainer.removeAllViews();
                    adVideoContainer.addView(videoView);
                }
                break;
            }
            case 0:
            case 2:
            case 3: {
                // 图片素材和三图素材都是用大图模式布局
                clickableViews.add(adImage);
                // With no images, a render failure is reported; the dialog is dismissed, but
                // onCreate still goes on to the registration below.
                if (nativeAd.getImageList() == null || nativeAd.getImageList().isEmpty()) {
                    if (listener != null) {
                        listener.onShowError(MetaAdError.KS_NATIVE_RENDER_FAIL);
                    }
                    break;
                }
                KsImage image = nativeAd.getImageList().get(0);

                // This runs before Glide.with, so a finishing or destroyed Activity ends in
                // CONTEXT_DESTROYED instead of an image load.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity.isDestroyed() || activity.isFinishing()) {
                        if (listener != null) {
                            listener.onShowError(MetaAdError.CONTEXT_DESTROYED);
                        }
                        break;
                    }
                }

                RequestManager requestManager = Glide.with(context);

                // A null or invalid image, or a null request manager, gives
                // KS_NATIVE_IMAGE_URL_ERROR.
                if (image == null || !image.isValid() || requestManager == null) {
                    if (listener != null) {
                        listener.onShowError(MetaAdError.KS_NATIVE_IMAGE_URL_ERROR);
                    }
                    break;
                }

                // The image is sized to the dimensions the ad reports, for example 1280 by 720,
                // with the placeholder shown until loading finishes.
                requestManager.load(image.getImageUrl())
                        .override(image.getWidth(), image.getHeight())
                        .placeholder(R.drawable.meta_ad_ks_placeholder_corner_8)
                        .into(adImage);
                break;
            }
            default:
                break;
        }

        // 设置下载类广告的下载监听器
        nativeAd.setDownloadListener(new AppDownloadListener());

        // 注册可点击View的广告事件交互
        nativeAd.registerViewForInteraction(adRoot, clickableViews, listener);
    }
}
