/*
 * Shows a single native feed ad from the bytedance open ad SDK in a custom two-row layout. showAd
 * starts an asynchronous load, and FeedAdLoadListener stores the result in feedAd while filling
 * the shared params map with title, description and interaction type. createView then builds the
 * view once from feedAd, filling text and images through Glide or embedding the SDK video view,
 * depending on the image mode. It also registers AdInteractionListener, the dislike handler and
 * DownloadListener2, which all report events with params. createView must run after a successful
 * load, or it reports AD_NOT_READY and returns null.
 */
package toutiao.feed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.meta.ad.adapter.toutiao.R;

import adlog.Logger2;
import adreport.AdEventReporter;
import adreport.AdEvents;
import aderror.MetaAdError;
import tellefen.BannerAdView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 头条原生广告
 */
public final class ToutiaoFeedNativeAd extends BannerAdView2 {

    /**
     * 日志前缀
     */
    static final String PRE_TAG = "ToutiaoInFeedNativeAd";

    /**
     * Set only by a successful load and null until then, which createView checks.
     */
    public TTFeedAd feedAd;
    /**
     * Created in createView from the view's context and reused for the picture load.
     */
    public RequestManager requestManager;
    /**
     * The built view is cached across createView calls; it is reset to null on a failed render so
     * the next call rebuilds it.
     */
    public ViewGroup rootView;
    /**reportAdInfo的params*/
    public final HashMap<String, Object> params = new HashMap<>();

    @Override
    public final void showAd(final Activity activity) {
        final String unitId = adInfo.unitId;
        final FeedAdLoadListener feedAdLoadListener = new FeedAdLoadListener();
        final TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        //创建广告请求参数AdSlot
        final AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adInfo.unitId)
                .setAdCount(1);

        // The SDK is asked for one ad with images sized 300 by 300.
        final int requestWidth = 300;
        final int requestHeight = 300;
        builder.setImageAcceptedSize(requestWidth, requestHeight);
        final AdSlot adSlot = builder.build();
        // The load is asynchronous: nothing is shown here, and the result arrives in
        // FeedAdLoadListener.
        adNative.loadFeedAd(adSlot, feedAdLoadListener);
    }

    public final class FeedAdLoadListener implements TTAdNative.FeedAdListener {

        @Override
        public final void onError(final int code, final String message) {
            Logger2.logDebug(PRE_TAG, "onError", code, message);
            // The SDK's code and message go into the load error together with the unit id.
            notifyLoadFailed(MetaAdError.loadError(code, adInfo.unitId, message));
        }

        @Override
        public final void onFeedAdLoad(final List<TTFeedAd> ads) {
            // A null or empty list counts as no fill; from a longer list only the first ad is
            // kept.
            if (ads != null && ads.size() > 0) {
                feedAd = ads.get(0);
                // Success is signalled before params are filled and reported.
                notifyLoadSuccess();
                final HashMap<String, Object> params = ToutiaoFeedNativeAd.this.params;
                params.put("app_name", feedAd.getTitle());
                params.put("app_des", feedAd.getDescription());
                // Stored as text, so interaction type 4 becomes "4".
                params.put("interaction_type", String.valueOf(feedAd.getInteractionType()));
                AdEventReporter.reportAdEventWithTags(ToutiaoFeedNativeAd.this, params);
            } else {
                notifyLoadFailed(MetaAdError.NO_ADS_FOUND);
            }
        }
    }

    @Override
    public final View createView(final Context context) {
        // If no load has succeeded yet, the view cannot be built, so a show error is raised and
        // null returned.
        if(feedAd == null){
            notifyShowError(MetaAdError.AD_NOT_READY);
            return null;
        }
        // Only the first call inflates and binds; later calls return the cached view, whatever
        // context they pass.
        if (rootView == null) {
            //自定义模板
            rootView = (ViewGroup) LayoutInflater.from(context).
                    inflate(R.layout.meta_ad_tt_infeed_native_home_two_row_style, null);
            final ImageView adImg = rootView.findViewById(R.id.meta_ad_tt_iv_ad_img);
            final ImageView adIcon = rootView.findViewById(R.id.meta_ad_tt_iv_ad_icon);
            final ImageView adDislike = rootView.findViewById(R.id.meta_ad_tt_iv_ad_dislike);
            final TextView name = rootView.findViewById(R.id.meta_ad_tt_tv_app_name);
            final TextView appDesc = rootView.findViewById(R.id.meta_ad_tt_tv_app_des);
            final ImageView logoView = rootView.findViewById(R.id.meta_ad_tt_ad_logo);
            final CardView videoContainer = rootView.findViewById(R.id.meta_ad_tt_card_view_play);
            final FrameLayout videoLayout = rootView.findViewById(R.id.meta_ad_tt_player_layout);
            //可点击的views，同时用作可创意点击的views
            final List<View> clickViews = new ArrayList<>();
            clickViews.add(adImg);
            clickViews.add(adIcon);
            clickViews.add(name);
            clickViews.add(appDesc);
            logoView.setImageBitmap(feedAd.getAdLogo());
            name.setText(feedAd.getTitle());
            appDesc.setText(feedAd.getDescription());
            String appName = feedAd.getTitle();
            String des = feedAd.getDescription();
            TTImage icon = feedAd.getIcon();
            String iconUrl = icon != null ? icon.getImageUrl() : null;
            int adPatternType = feedAd.getImageMode();
            // A finishing or destroyed Activity aborts before Glide.with, which rejects destroyed
            // activities, and clears rootView so a later call rebuilds.
            if (context instanceof Activity) {
                final Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    notifyShowError(MetaAdError.CONTEXT_DESTROYED);
                    rootView = null;
                    return null;
                }
            }
            requestManager = Glide.with(context);
            if (requestManager != null) {
                requestManager.load(iconUrl).
                        placeholder(R.drawable.meta_ad_tt_placeholder_corner_8).
                        into(adIcon);
            }
            //dislike设置
            adDislike.setOnClickListener(new CloseClickListener(this));

            // The image mode picks the layout: 5, 15 or 166 embed the video view, 2, 3 or 4 load a
            // picture, and any other mode, say 16, fails the render and returns null.
            switch (feedAd.getImageMode()) {
                //视频
                case 5:
                case 15:
                case 166:
                    videoContainer.setVisibility(View.VISIBLE);
                    feedAd.setVideoAdListener(new VideoListener());
                    final View adView = feedAd.getAdView();
                    // The SDK's view replaces anything already in videoLayout; if either view is
                    // missing, the container stays without video.
                    if (adView != null && videoLayout != null) {
                        ViewParent parent = adView.getParent();
                        videoLayout.setVisibility(View.VISIBLE);
                        videoLayout.removeAllViews();
                        videoLayout.addView(adView);
                    }
                    break;
                //图片
                case 2:
                case 3:
                case 4:
                    // Only the first image is used; with no images, adImg stays unset and
                    // rendering goes on.
                    if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
                        final TTImage image = feedAd.getImageList().get(0);
                        String imgUrl = "";
                        if (image != null && image.isValid()) {
                            imgUrl = image.getImageUrl();
                        }
                        final RequestManager requestManager = this.requestManager;
                        if (requestManager != null) {
                            requestManager.load(imgUrl).placeholder(R.drawable.meta_ad_tt_placeholder_corner_8).into(adImg);
                        } else {
                            // A render error is reported here, but the method still registers the
                            // view and returns it.
                            notifyShowError(MetaAdError.KS_NATIVE_RENDER_FAIL);
                        }
                    }
                    break;
                default:
                    //其他广告样式暂不支持
                    notifyShowError(MetaAdError.TT_NATIVE_RENDER_FAIL);
                    rootView = null;
                    return null;
            }
            // rootView is registered as the container and adDislike as the dislike view, and all
            // taps are routed to AdInteractionListener.
            feedAd.registerViewForInteraction(rootView, clickViews, clickViews, adDislike, new AdInteractionListener());
            // The SDK dislike callback needs an Activity, so other contexts skip it.
            if (context instanceof Activity) {
                //自定义的dislike，由开发者实现
                feedAd.setDislikeCallback((Activity) context, new DislikeListener());
            }

            // DownloadListener2 sets flags on this ad and reads its params.
            feedAd.setDownloadListener(new DownloadListener2(this));
        }
        return rootView;
    }

    public final class AdInteractionListener implements TTNativeAd.AdInteractionListener {

        @Override
        public final void onAdClicked(final View view, final TTNativeAd ad) {
            final String unitId = adInfo.unitId;
            // Every click is reported, but thirdAdClick is sent only once: the loaded flag is
            // shared with onAdCreativeClick, so whichever fires first sends it.
            reportClick();
            final HashMap<String, Object> params = ToutiaoFeedNativeAd.this.params;
            if (!ToutiaoFeedNativeAd.this.loaded) {
                ToutiaoFeedNativeAd.this.loaded = true;
                final HashMap<String, Object> clone = new HashMap<>(params);
                AdEventReporter.sendEvent(AdEvents.thirdAdClick, ToutiaoFeedNativeAd.this, clone);
            }
        }

        @Override
        public final void onAdCreativeClick(final View view, final TTNativeAd ad) {
            // Handled the same as onAdClicked, so a creative click after a normal click sends no
            // second thirdAdClick.
            final String unitId = adInfo.unitId;
            reportClick();
            final HashMap<String, Object> params = ToutiaoFeedNativeAd.this.params;
            if (!ToutiaoFeedNativeAd.this.loaded) {
                ToutiaoFeedNativeAd.this.loaded = true;
                final HashMap<String, Object> clone = new HashMap<>(params);
                AdEventReporter.sendEvent(AdEvents.thirdAdClick, ToutiaoFeedNativeAd.this, clone);
            }
        }

        @Override
        public final void onAdShow(final TTNativeAd ad) {
            final String unitId = adInfo.unitId;
            // There is no once-guard here, so each show callback reports again with the current
            // params.
            reportAdInfo();
            AdEventReporter.reportAdEventWithExtras(ToutiaoFeedNativeAd.this, params);
        }
    }

    @Override
    public final void refresh() {
    }
}
