/*
 * Loads one Kuaishou native ad through a KuaishouNativeAdLoader and copies its app name,
 * description, icon URL and either image URLs or a video view into the fields inherited from
 * NativeAdView, then signals the load result. showAd builds the loader, attaches a listener and
 * then calls show5. The listener's success path copies loader.nativeAd into the nativeAd field
 * that registerViews depends on, so registerViews only logs until a load succeeds.
 * AdInteractionCallback turns SDK show and click events into reportAdInfo and reportClick calls.
 */
package ad.kuaishou2;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.meta.ad.adapter.kuaishou.R;

import adlog.Logger2;
import adcallback.LoadResultListener;
import aderror.MetaAdError;
import tellefen.NativeAdView;
import adsdk.SingleTypeAdSource;

import java.util.ArrayList;
import java.util.List;

public final class KsCustomNativeAd extends NativeAdView {

    /**
     * Replaced by a fresh loader on every showAd call.
     */
    public KuaishouNativeAdLoader loader;
    /**
     * Null until a load succeeds; registerViews checks it before registering anything.
     */
    public KsNativeAd             nativeAd;

    @Override
    public final void destroy() {
        Logger2.logDebug("KuaishouCustomNativeAd", "destroy");
    }

    @Override
    public final void showAd(Activity activity) {
        Logger2.logDebug("KuaishouCustomNativeAd", "startLoad", adInfo);
        loader = new KuaishouNativeAdLoader(adInfo);
        // The listener is set before show5 runs so that the load result reaches it whenever it is
        // delivered.
        loader.loaderListener = new LoadResultListener() {
            @Override
            public void onLoadSuccess() {
                // The result is read from the loader's field, not passed to the callback; a null
                // there is reported as NO_ADS_FOUND.
                nativeAd = loader.nativeAd;
                if (nativeAd != null) {
                    title = nativeAd.getAppName();
                    description = nativeAd.getAdDescription();
                    iconUrl = nativeAd.getAppIconUrl();
                    // materials is assigned only when an image entry is added, so a missing or
                    // empty image list leaves any earlier materials untouched.
                    ArrayList<SingleTypeAdSource.AdSourceInfo> list = new ArrayList<>();
                    int materialType = nativeAd.getMaterialType();
                    // Material type picks adStyle: 2 gives 1, 3 gives 2, 1 gives 3 and 0 gives 5;
                    // any other value leaves adStyle as it was, and success is still reported.
                    switch (materialType) {
                        case 2: // 单图
                            // Only the first image is used; if it is null no entry is added, yet
                            // adStyle is still set to 1.
                            if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
                                KsImage ksImage = nativeAd.getImageList().get(0);
                                if (ksImage != null) {
                                    SingleTypeAdSource.AdSourceInfo sourceInfo = new SingleTypeAdSource.AdSourceInfo();
                                    // The image URL is carried in the adId field of the source
                                    // entry.
                                    sourceInfo.adId = ksImage.getImageUrl();
                                    ksImage.getHeight();
                                    ksImage.getWidth();
                                    list.add(sourceInfo);
                                    materials = list;
                                }
                            }
                            adStyle = 1;
                            break;
                        case 3: // 组图
                            adStyle = 2;
                            if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
                                // Each image becomes one entry in order, so three images give
                                // three entries.
                                for (KsImage ksImage : nativeAd.getImageList()) {
                                    SingleTypeAdSource.AdSourceInfo sourceInfo = new SingleTypeAdSource.AdSourceInfo();
                                    sourceInfo.adId = ksImage.getImageUrl();
                                    ksImage.getHeight();
                                    ksImage.getWidth();
                                    list.add(sourceInfo);
                                }
                                materials = list;
                            }
                            break;
                        case 1: // 视频
                            KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                                    .dataFlowAutoStart(true)
                                    .build();
                            // The SDK builds the video view from the activity given to showAd, and
                            // that view is exposed as adContainer.
                            adContainer = nativeAd.getVideoView(activity, videoPlayConfig);
                            adStyle = 3;
                            break;
                        case 0:
                            adStyle = 5;
                            break;
                    }
                    // Success is signalled only after the fields above are filled, so listeners
                    // read populated values.
                    notifyLoadSuccess();
                } else {
                    notifyLoadFailed(MetaAdError.NO_ADS_FOUND);
                }
            }

            @Override
            public void onLoadError(@NonNull MetaAdError metaAdError) {
                notifyLoadFailed(metaAdError);
            }
        };
        loader.show5(activity);
    }

    @Override
    public final ImageView createIconView(Activity activity) {
        // A new ImageView is returned on each call, showing the bundled logo stretched by FIT_XY
        // to whatever size the host gives it.
        ImageView ivAdLogo = new ImageView(activity);
        ivAdLogo.setImageResource(R.drawable.meta_ad_ks_ad_logo);
        ivAdLogo.setScaleType(ImageView.ScaleType.FIT_XY);
        return ivAdLogo;
    }

    @Override
    public final void registerViews(ViewGroup container, List<View> clickableViews, List<View> creativeClikableViews) {
        // Only the container and creativeClikableViews go to the SDK, with a new callback on each
        // call; without a loaded ad or a container it only logs.
        if (nativeAd != null && container != null) {
            nativeAd.registerViewForInteraction(container, creativeClikableViews, new AdInteractionCallback());
        } else {
            Logger2.logInfo("KuaishouCustomNativeAd", "registerViewForInteraction param Error!");
        }
    }

    /**
     * Inner class, so its callbacks read the outer adInfo and call the outer reporting methods.
     */
    public final class AdInteractionCallback implements KsNativeAd.AdInteractionListener {

        @Override
        public final boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
            Logger2.logDebug("KuaishouCustomNativeAd", "handleDownloadDialog", adInfo.unitId);
            return false;
        }

        @Override public final void onAdClicked(View view, KsNativeAd ksNativeAd) {
            Logger2.logDebug("KuaishouCustomNativeAd", "onAdClicked", view, adInfo.unitId);
            // Every click is reported; the toast shows only for download-type ads when the view has a
            // context.
            reportClick();
            if (ksNativeAd.getInteractionType() == KsNativeAd.InteractionType.DOWNLOAD && view != null && view.getContext() != null) {
                Toast.makeText(view.getContext(), "下载中", Toast.LENGTH_SHORT).show();
            }
        }

        @Override public final void onAdShow(KsNativeAd ksNativeAd) {
            Logger2.logDebug("KuaishouCustomNativeAd", "onAdShow", adInfo.unitId);
            // Each show event from the SDK triggers reportAdInfo.
            reportAdInfo();
        }

        @Override public final void onDownloadTipsDialogDismiss() {
            Logger2.logDebug("KuaishouCustomNativeAd", "onDownloadTipsDialogDismiss", adInfo.unitId);

        }

        @Override public final void onDownloadTipsDialogShow() {
            Logger2.logDebug("KuaishouCustomNativeAd", "onDownloadTipsDialogShow", adInfo.unitId);

        }
    }
}
