/*
 * Wraps a feed ad as a native ad view. showAd creates a feed loader for the same ad info and waits
 * for its result. On success it copies the ad's title, description, icon URL and a style code into
 * the inherited fields, along with either image materials or the SDK's own ad view, and then
 * signals success. registerViews later hands the caller's views to the SDK, and the inner listener
 * turns click and show events into reports. The loaded ad lives in mTTFeedAd and is released by
 * destroy or when a later load fails.
 */
package lanvodex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import ad.config.AdInfo;

import adcallback.LoadResultListener;
import adlog.Logger2;
import tellefen.NativeAdView;
import aderror.MetaAdError;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

import adsdk.SingleTypeAdSource;

public final class ToutiaoNativeAd extends NativeAdView {
    public TTFeedAd mTTFeedAd;
    /**
     * Kept in a field so the success listener can read the loaded ad from it.
     */
    public ToutiaoFeedLoader mTTNativeLoader;
    public ToutiaoNativeAd() {

    }

    @Override
    public ImageView createIconView(Activity activity) {
        final ImageView logoView = new ImageView(activity);
        // With no loaded ad the view is still returned, just without an image.
        if (mTTFeedAd != null) {
            mTTFeedAd.getAdLogo();
            logoView.setImageBitmap(mTTFeedAd.getAdLogo());
            logoView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return logoView;
    }

    @Override
    public void showAd(final Activity activity) {
        Logger2.logDebug("ToutiaoCustomNativeAd", "startLoad", this.adInfo);
        mTTNativeLoader = new ToutiaoFeedLoader(adInfo);
        mTTNativeLoader.loaderListener = new LoadResultListener() {
            @Override
            public void onLoadError(@NonNull MetaAdError error) {
                final AdInfo adInfo = ToutiaoNativeAd.this.adInfo;
                // A failed load releases any ad left from an earlier success before reporting, so
                // mTTFeedAd is null after every failure.
                if (mTTFeedAd != null) {
                    mTTFeedAd.destroy();
                    mTTFeedAd = null;
                }
                notifyLoadFailed(error);
            }

            @Override
            public void onLoadSuccess() {
                final AdInfo adInfo = ToutiaoNativeAd.this.adInfo;
                // The loader sets feedAd before it notifies success, so the value read here
                // belongs to this load.
                mTTFeedAd = mTTNativeLoader.feedAd;
                if (mTTFeedAd != null) {
                    title = mTTFeedAd.getTitle();
                    description = mTTFeedAd.getDescription();
                    // A missing icon leaves iconUrl null.
                    TTImage icon = mTTFeedAd.getIcon();
                    iconUrl = icon != null ? icon.getImageUrl() : null;
                    int type = mTTFeedAd.getInteractionType();
                    ArrayList<SingleTypeAdSource.AdSourceInfo> list = new ArrayList<>();
                    // Interaction types 2 and 3 give style 1 with only the first image, and type 4
                    // gives style 2 with all images. Types 5 and 15 give style 3 and type 166
                    // gives style 4, both using the SDK's view. Any other type leaves style and
                    // materials as they were but still reports success.
                    switch (type) {
                        case 2:
                        case 3:
                            adStyle = 1;
                            if (!mTTFeedAd.getImageList().isEmpty()) {
                                TTImage image = mTTFeedAd.getImageList().get(0);
                                // A null first image leaves materials unassigned, yet success is
                                // reported below.
                                if (image != null) {
                                    SingleTypeAdSource.AdSourceInfo info = new SingleTypeAdSource.AdSourceInfo();
                                    info.adId = image.getImageUrl();
                                    image.getHeight();
                                    image.getWidth();
                                    list.add(info);
                                    materials = list;
                                }
                            }
                            break;
                        case 4:
                            adStyle = 2;
                            if (!mTTFeedAd.getImageList().isEmpty()) {
                                for (TTImage image : mTTFeedAd.getImageList()) {
                                    SingleTypeAdSource.AdSourceInfo info = new SingleTypeAdSource.AdSourceInfo();
                                    info.adId = image.getImageUrl();
                                    image.getHeight();
                                    image.getWidth();
                                    list.add(info);
                                }
                                // materials is assigned only when the image list holds at least
                                // one entry.
                                materials = list;
                            }
                            break;
                        case 5:
                        case 15:
                            adStyle = 3;
                            adContainer = mTTFeedAd.getAdView();
                            break;
                        case 166:
                            adStyle = 4;
                            adContainer = mTTFeedAd.getAdView();
                            break;
                        default:
                            break;
                    }
                    notifyLoadSuccess();
                } else {
                    notifyLoadFailed(MetaAdError.NO_ADS_FOUND);
                }
            }
        };
        // Starts the load; results arrive only through the listener attached above, which is why
        // it is set before this call.
        mTTNativeLoader.show5(activity);
    }

    @Override
    public void destroy() {
        Logger2.logDebug("ToutiaoCustomNativeAd", "destroy");
        // Releases the SDK ad when one was loaded and does nothing otherwise.
        if (mTTFeedAd != null) {
            mTTFeedAd.destroy();
        }
    }

    @Override
    public void registerViews(ViewGroup adView, List<View> clickView, List<View> creativeViewList) {
        // A missing ad or any null argument logs an error and registers nothing.
        if (mTTFeedAd == null || adView == null || clickView == null || creativeViewList == null) {
            final StringBuilder STARBuilder = new StringBuilder();
            STARBuilder.append("registerViewForInteraction param Error!");
            Logger2.logError("ToutiaoCustomNativeAd", STARBuilder.toString());
            return;
        }
        // creativeViewList is passed before clickView, which is given twice, and a new
        // InteractionListener receives the SDK's callbacks.
        mTTFeedAd.registerViewForInteraction(adView, creativeViewList, clickView, clickView, null, new InteractionListener());

    }

    /**
     * Forwards SDK interaction events: both click kinds call reportClick and a show calls
     * reportAdInfo, each logged with the unit id.
     */
    public final class InteractionListener implements TTNativeAd.AdInteractionListener {

        @Override
        public void onAdClicked(View view, TTNativeAd ad) {
            Logger2.logDebug("ToutiaoCustomNativeAd", "onAdClicked", ToutiaoNativeAd.this.adInfo.unitId);
            reportClick();
        }

        @Override
        public void onAdCreativeClick(View view, TTNativeAd ad) {
            Logger2.logDebug("ToutiaoCustomNativeAd", "onAdCreativeClick", ToutiaoNativeAd.this.adInfo.unitId, view);
            reportClick();
        }

        @Override
        public void onAdShow(TTNativeAd ad) {
            Logger2.logDebug("ToutiaoCustomNativeAd", "onAdShow", ToutiaoNativeAd.this.adInfo.unitId);
            reportAdInfo();
        }
    }
}
