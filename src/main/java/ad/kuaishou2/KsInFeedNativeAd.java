/*
 * Requests a single Kuaishou native feed ad and, on the first createView after a successful load,
 * inflates a two-row layout with text, icon and either an image or a video, then registers it with
 * the SDK for clicks. showAd parses the unit id and starts the request. NativeAdListener stores
 * the first ad, handles bidding price and caching, signals success and reports the ad's tags.
 * createView casts this to KuaishouFeedAd, so every concrete instance must be that subclass, and
 * it caches the built view in adView.
 */
package ad.kuaishou2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.meta.ad.adapter.kuaishou.KuaishouBiddingAdHolder;
import com.meta.ad.adapter.kuaishou.R;

import adlog.Logger2;
import adreport.AdEventReporter;
import tellefen.BannerAdView2;
import aderror.MetaAdError;
import app.ad.kuaishou.AppDownloadListener;
import app.ad.kuaishou.DislikeClickListener;
import app.ad.kuaishou.KuaishouFeedAd;
import app.ad.kuaishou.NativeAdInteractionListener;
import app.ad.kuaishou.VideoPlayStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class KsInFeedNativeAd extends BannerAdView2 {

    /**
     * Fetched once in the constructor and may be null, which showAd checks before any request.
     */
    public final KsLoadManager       loadManager;
    /**
     * Tag strings filled after each successful load and sent with the event report; the same map
     * is reused, so later loads overwrite the keys.
     */
    public final HashMap             adInfo2;
    public       boolean                  started;
    public       View                  adView;
    public       KsNativeAd nativeAd;

    public KsInFeedNativeAd() {
        loadManager = KsAdSDK.getLoadManager();
        adInfo2 = new HashMap();
        started = false;
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void showAd(Activity activity) {
        // Without a load manager the request fails at once with KUAISHOU_LOAD_PARAM_ERROR.
        if (loadManager == null) {
            notifyLoadFailed(MetaAdError.KUAISHOU_LOAD_PARAM_ERROR);
            return;
        }
        long unitId = 0;
        // The unit id must be a decimal long; "123" parses, while a non-numeric or null id ends in
        // ADAPTER_UNIT_ID_ERROR with no request made.
        try {
            unitId = Long.parseLong(adInfo.unitId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            notifyLoadFailed(MetaAdError.ADAPTER_UNIT_ID_ERROR);
            return;
        }

        KsScene scene = new KsScene.Builder(unitId)
                .adNum(1) //返回的信息流数目
                .build();
        loadManager.loadNativeAd(scene, new NativeAdListener());
    }

    @Override
    public final View createView(Context context) {
        String adContainerInfo = adInfo.unitId;
        // createView needs a loaded ad; before that it reports AD_NOT_READY and returns null.
        if(nativeAd == null){
            notifyShowError(MetaAdError.AD_NOT_READY);
            return null;
        }
        // The view is built once; a later call returns the same view even for a different context,
        // so layout and SDK registration are not repeated.
        if (adView != null) {
            return adView;
        }

        // 子类持有图片加载器
        KuaishouFeedAd feedAd = (KuaishouFeedAd) this;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rootView = layoutInflater.inflate(R.layout.meta_ad_ks_infeed_native_home_two_row_style, null);
        ImageView ivAdImg = rootView.findViewById(R.id.meta_ad_ks_iv_ad_img);
        CardView playView = rootView.findViewById(R.id.meta_ad_ks_card_view_play);
        FrameLayout playerLayout = rootView.findViewById(R.id.meta_ad_ks_player_layout);
        ImageView ivAdIcon = rootView.findViewById(R.id.meta_ad_ks_iv_ad_icon);
        ImageView ivAdDislike = rootView.findViewById(R.id.meta_ad_ks_iv_ad_dislike);

        TextView tvAdName = rootView.findViewById(R.id.meta_ad_ks_tv_app_name);
        TextView tvAdDesc = rootView.findViewById(R.id.meta_ad_ks_tv_app_des);
        tvAdName.setText(nativeAd.getAppName());
        tvAdDesc.setText(nativeAd.getAdDescription());
        // A finishing or destroyed activity is rejected before Glide.with, which refuses to start
        // loads for a destroyed activity; the text views were already filled, but null is
        // returned.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                notifyShowError(MetaAdError.CONTEXT_DESTROYED);
                return null;
            }
        }
        feedAd.requestManager = Glide.with(context);
        if (nativeAd.getAppIconUrl() != null && feedAd.requestManager != null) {
            feedAd.requestManager.load(nativeAd.getAppIconUrl())
                    .placeholder(R.drawable.meta_ad_ks_placeholder_corner_8).into(ivAdIcon);
        }
        ivAdDislike.setOnClickListener(new DislikeClickListener(feedAd));
        // Views that trigger the ad's click handling: root, icon, name and description, plus the
        // image or the player layout added below.
        List<View> list = new ArrayList();
        list.add(rootView);
        list.add(ivAdIcon);
        list.add(tvAdName);
        list.add(tvAdDesc);
        nativeAd.getMaterialType();

        int materialType = nativeAd.getMaterialType();
        // Types 2 and 3 share one branch that shows the first image, and type 1 shows video. Any
        // other type reports KS_NATIVE_RENDER_FAIL and returns null before registration, leaving
        // adView null so a later call tries again.
        switch (materialType) {

            case 2: // 单图
            case 3: { // 组图
                list.add(ivAdImg);
                String imageUrl = "";
                if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
                    KsImage ksImage = nativeAd.getImageList().get(0);
                    if (ksImage != null && ksImage.isValid()) {
                        imageUrl = ksImage.getImageUrl();
                        feedAd.requestManager.load(ksImage.getImageUrl()).into(ivAdImg);
                    }
                }
                if (feedAd.requestManager != null) {
                    feedAd.requestManager.load(imageUrl).placeholder(R.drawable.meta_ad_ks_placeholder_corner_8).into(ivAdImg);
                } else {
                    // Without a request manager the render error is reported, but building
                    // continues and the view is still registered and returned.
                    notifyShowError(MetaAdError.TT_NATIVE_RENDER_FAIL);
                }
            }
            break;
            case 1: { // 视频
                playView.setVisibility(View.VISIBLE);
                list.add(playerLayout);
                if (feedAd.requestManager != null) {
                    feedAd.requestManager.load("").placeholder(R.drawable.meta_ad_ks_placeholder_corner_8).into(ivAdImg);
                }
                nativeAd.setVideoPlayListener(new VideoPlayStateListener());

                KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                        .dataFlowAutoStart(true)
                        .build();
                View videoView = nativeAd.getVideoView(context, videoPlayConfig);
                if (videoView != null) {
                    // A video view that already has a parent is left in place, since adding a view
                    // to a second parent throws IllegalStateException.
                    if (videoView.getParent() == null) {
                        playerLayout.removeAllViews();
                        playerLayout.addView(videoView);
                    }
                }
            }
            break;
            default:
                notifyShowError(MetaAdError.KS_NATIVE_RENDER_FAIL);
                return null;
        }
        // 设置下载监听
        nativeAd.setDownloadListener(new AppDownloadListener(feedAd, context));
        // The layout root is cast to ViewGroup, so it must be one; each listener gets the subclass
        // and the context.
        nativeAd.registerViewForInteraction((ViewGroup) rootView, list, new NativeAdInteractionListener(feedAd, context));
        adView = rootView;
        return adView;
    }

    public final class NativeAdListener implements KsLoadManager.NativeAdListener {

        @Override
        public final void onError(int errorCode, String msg) {
            Logger2.logDebug("KuaishouInFeedNativeAd", "onError", Integer.valueOf(errorCode), msg, adInfo.unitId);
            notifyLoadFailed(MetaAdError.loadError(errorCode, adInfo.provider, msg));
        }

        @Override
        public final void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
            if (list == null || list.isEmpty()) {
                notifyLoadFailed(MetaAdError.NO_ADS_FOUND);
                return;
            }
            nativeAd = list.get(0);
            if (nativeAd == null) {
                notifyLoadFailed(MetaAdError.NO_ADS_FOUND);
                return;
            }
            // When bidding, the price comes from the ad's eCPM and is set before success is
            // signalled, and the ad is cached under adInfo.uniqueId.
            if (adInfo.isBidding) {
                adInfo.price = nativeAd.getECPM();
                //将本广告缓存到biddingHolder中
                KuaishouBiddingAdHolder.getInstance().putInFeedNativeAd(adInfo.uniqueId, nativeAd);
            }
            nativeAd.getECPM();

            // Success is signalled before the tag map is filled, so listeners run before the
            // report below is sent.
            notifyLoadSuccess();
            // Missing strings are stored as the text "null", so no value in the map is null; the
            // interaction type goes in as its decimal string.
            adInfo2.put("app_name", (nativeAd.getAppName() != null) ? nativeAd.getAppName() : "null");
            adInfo2.put("app_product_name", (nativeAd.getProductName() != null) ? nativeAd.getProductName() : "null");
            adInfo2.put("app_des", (nativeAd.getAdDescription() != null) ? nativeAd.getAdDescription() : "null");
            adInfo2.put("app_pkg_name", (nativeAd.getAppPackageName() != null) ? nativeAd.getAppPackageName() : "null");
            adInfo2.put("interaction_type", String.valueOf(nativeAd.getInteractionType()));
            AdEventReporter.reportAdEventWithTags(KsInFeedNativeAd.this, adInfo2);
        }
    }

}
