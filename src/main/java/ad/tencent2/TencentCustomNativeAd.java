/*
 * Loads one Tencent unified native ad, copies its title, description, icon and image material into
 * the shared NativeAdView fields, and later binds it to a caller's view tree. showAd only starts
 * the request. NativeLoadListener then stores the result in nativeAdData and signals success or
 * failure, so registerViews does nothing until a load has succeeded. registerViews wraps the
 * caller's views in a NativeAdContainer, registers click views and the event listener, and for
 * video ads attaches the first asset view when it is a MediaView. destroy releases whatever
 * nativeAdData holds.
 */
package ad.tencent2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meta.ad.baseadapter.tencent.R;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import tellefen.NativeAdView;
import adlog.Logger2;
import aderror.MetaAdError;
import adapter.BidResultHandler;
import adsdk.SingleTypeAdSource.AdSourceInfo;

import java.util.ArrayList;
import java.util.List;

public final class TencentCustomNativeAd extends NativeAdView {

    /**
     * Set by NativeLoadListener from the first loaded item; null until then and again after
     * onNoAD. When bidding, the same object is also put in BidResultHandler's nativeAds map.
     */
    public NativeUnifiedADData nativeAdData;

    @SuppressLint("InflateParams")
    @Override
    public final void showAd(Activity activity) {
        // Requests a single ad; the result arrives asynchronously on NativeLoadListener, which
        // fills nativeAdData and the display fields.
        new NativeUnifiedAD(activity, adInfo.unitId, new NativeLoadListener())
                .loadData(1);
    }

    @Override
    public final void destroy() {
        Logger2.logDebug("TencentCustomNativeAd", "destroy");
        // Null when no load has succeeded yet or when onNoAD has cleared it.
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
    }

    @Override
    public final void registerViews(ViewGroup adViewParent, List<View> assetViewList,
                                    List<View> clickViewList) {
        // Without loaded data or a parent there is nothing to bind, and the parent's views stay as
        // they are.
        if (nativeAdData == null || adViewParent == null) {
            return;
        }

        Context context = adViewParent.getContext();
        NativeAdContainer nativeAdContainer = null;
        // A NativeAdContainer as first child means an earlier call already wrapped this parent, so
        // it is reused instead of nesting a second container.
        View childView = adViewParent.getChildAt(0);
        //已经被处理过的容器，先移除非广告的view，复用已有的容器
        if (childView instanceof NativeAdContainer) {
            nativeAdContainer = (NativeAdContainer) adViewParent.getChildAt(0);
            for (int i = 0; i < nativeAdContainer.getChildCount(); i++) {
                childView = nativeAdContainer.getChildAt(i);
                if (childView != null) {
                    Object tag = childView.getTag();
                    // Views moved in by the else branch carry the "view_tag" tag and are kept;
                    // every other child of the container is removed.
                    if (tag != null && tag instanceof String &&
                            ((String) tag).equals("view_tag")) {

                    } else {
                        //移除非广告控件
                        nativeAdContainer.removeView(childView);
                        // removeView shifts later children down by one, so the index steps back to
                        // check the view now at i; e.g. removing index 1 of three children moves
                        // the old index 2 to 1.
                        i--;
                    }
                }
            }
        } else {
            //需要把adViewParent 处理成一个NativeAdContainer容器
            nativeAdContainer = new NativeAdContainer(context);
            while (adViewParent.getChildCount() > 0) {
                childView = adViewParent.getChildAt(0);
                // The tag marks the view as the caller's own so the reuse branch keeps it; it
                // replaces any tag the view had.
                childView.setTag("view_tag");
                // Taking the index from the container's current count appends each view, so the
                // child order matches adViewParent.
                int index = nativeAdContainer.getChildCount();
                // The view must be detached before addView, which rejects a child that still has a
                // parent; removing in layout skips a layout request for each moved view.
                adViewParent.removeViewInLayout(childView);
                ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
                nativeAdContainer.addView(childView, index, layoutParams);
            }
            // The loop has already emptied adViewParent; the container is then added to fill the
            // whole parent.
            adViewParent.removeAllViews();
            adViewParent.addView(nativeAdContainer,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Only clickViewList is registered for clicks; assetViewList is used below just to find
        // the MediaView.
        nativeAdData.bindAdToView(context, nativeAdContainer, null, clickViewList);
        nativeAdData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                Logger2.logDebug("TencentCustomNativeAd", "onADExposed");
                // needRemove records the exposure time in milliseconds before the impression is
                // reported.
                needRemove = System.currentTimeMillis();
                reportAdInfo();
            }

            @Override
            public void onADClicked() {
                Logger2.logDebug("TencentCustomNativeAd", "onADClicked");
                reportClick();
            }

            @Override
            public void onADError(AdError error) {
                // A null error still reports a show failure, with code -1 and an empty message.
                int code = -1;
                String msg = "";
                if (error != null) {
                    code = error.getErrorCode();
                    msg = error.getErrorMsg();
                }
                if (nativeAdData != null) {
                    nativeAdData.destroy();
                }
                MetaAdError metaAdError = MetaAdError.showError(code, "tencent",
                        msg);
                notifyShowError(metaAdError);
            }

            @Override
            public void onADStatusChanged() {
                Logger2.logDebug("TencentCustomNativeAd", "onADStatusChanged");
            }
        });

        // 2: video ad
        if (nativeAdData.getAdPatternType() == 2) {
            // Autoplay is built muted; setVideoMute below mutes again after binding.
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .setAutoPlayPolicy(0)
                    .build();

            MediaView mediaView = null;
            // Only the first asset view is checked; if it is not a MediaView, the video is not
            // bound and no VideoListener is attached.
            if (!assetViewList.isEmpty() && assetViewList.get(0) instanceof MediaView) {
                mediaView = (MediaView) assetViewList.get(0);
            }

            //绑定 MediaView 便于显示广告和接收广告视频播放状态回调
            if (mediaView != null) {
                //自定义视频播放状态回调监听器
                VideoListener videoListener = new VideoListener();
                nativeAdData.bindMediaView(mediaView, videoOption, videoListener);
                //视频广告设为静音
                nativeAdData.setVideoMute(true);
            }
        }
    }

    @Override
    public final ImageView createIconView(Activity activity) {
        // Returns a new badge view on each call, stretched with FIT_XY to whatever size the caller
        // lays out.
        ImageView adBadge = new ImageView(activity);
        adBadge.setImageResource(R.mipmap.meta_tx_ad_logo);
        adBadge.setScaleType(ImageView.ScaleType.FIT_XY);
        return adBadge;
    }

    /**
     * Receives the result of showAd's request and turns it into NativeAdView fields and load
     * callbacks.
     */
    public final class NativeLoadListener implements NativeADUnifiedListener {
        @Override
        public void onADLoaded(List<NativeUnifiedADData> list) {
            // A null or empty list reports neither success nor failure.
            if (list != null && list.size() > 0) {
                nativeAdData = list.get(0);
                // For bidding, the eCPM becomes the bid price and the data is stored in
                // BidResultHandler's nativeAds map under uniqueId.
                if (adInfo.isBidding) {
                    adInfo.price = nativeAdData.getECPM();
                    BidResultHandler.BidResultHandlerHolder.INSTANCE.nativeAds.put(adInfo.uniqueId, nativeAdData);
                }
                // A null first item is reported as a load failure with code 0.
                if (nativeAdData != null) {
                    title = nativeAdData.getTitle();
                    description = nativeAdData.getDesc();
                    iconUrl = nativeAdData.getIconUrl();
                    ArrayList<AdSourceInfo> materialList = new ArrayList<>();
                    // ad pattern types: 1 and 4 single image, 2 video, 3 three images
                    switch (nativeAdData.getAdPatternType()) {
                        case 1:
                        case 4:
                            // Single image: adStyle 1, with one material whose adId holds the
                            // image URL.
                            adStyle = 1;
                            AdSourceInfo materialInfo = new AdSourceInfo();
                            materialInfo.adId = nativeAdData.getImgUrl();
                            materialList.add(materialInfo);
                            materials = materialList;
                            break;
                        case 2:
                            // Video: adStyle 3 and materials is left unchanged; the video is bound
                            // later through a MediaView in registerViews.
                            adStyle = 3;
                            break;
                        case 3:
                            // Three images: every non-empty URL becomes a material; a null list
                            // leaves materials unchanged, but adStyle is still 2.
                            List<String> ims = nativeAdData.getImgList();
                            if (ims != null) {
                                for (String im : ims) {
                                    if (!TextUtils.isEmpty(im)) {
                                        AdSourceInfo newInfo = new AdSourceInfo();
                                        newInfo.adId = im;
                                        materialList.add(newInfo);
                                    }
                                }
                                materials = materialList;
                            }
                            adStyle = 2;
                            break;
                        // Any other type keeps adStyle and materials as they were and still
                        // reports success.
                        default:
                            break;
                    }
                    notifyLoadSuccess();
                } else {
                    MetaAdError metaAdError = MetaAdError.loadError(0,
                            "tencent", "未知错误");
                    notifyLoadFailed(metaAdError);
                }
            }
        }

        @Override
        public void onNoAD(AdError error) {
            Logger2.logDebug("TencentCustomNativeAd", "onADLoaded failed");
            // Clearing the field makes registerViews return early after a failed load.
            if (nativeAdData != null) {
                nativeAdData.destroy();
                nativeAdData = null;
            }
            // Without an AdError, the failure is reported with code 0 and the default message.
            int errorCode = 0;
            String errorMsg = "未知错误";
            if (error != null) {
                errorCode = error.getErrorCode();
                errorMsg = error.getErrorMsg();
            }
            MetaAdError metaAdError = MetaAdError.loadError(errorCode,
                    "tencent", errorMsg);
            notifyLoadFailed(metaAdError);
        }
    }

    /**
     * 视频播放状态回调
     */
    public static final class VideoListener implements NativeADMediaListener {
        public VideoListener() {
        }

        @Override
        public void onVideoInit() {
            Logger2.logDebug("TencentCustomNativeAd", "onVideoInit");
        }

        @Override
        public void onVideoLoading() {
            Logger2.logDebug("TencentCustomNativeAd", "onVideoLoading");
        }

        @Override
        public void onVideoReady() {
            Logger2.logDebug("TencentCustomNativeAd", "onVideoReady");
        }

        @Override
        public void onVideoLoaded(int i) {
            Logger2.logDebug("TencentCustomNativeAd", "onVideoLoaded");
        }

        @Override
        public void onVideoStart() {
            Logger2.logDebug("TencentCustomNativeAd", "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Logger2.logDebug("TencentCustomNativeAd", "onVideoPause");
        }

        @Override
        public void onVideoResume() {
            Logger2.logDebug("TencentCustomNativeAd", "onVideoResume");
        }

        @Override
        public void onVideoCompleted() {
            Logger2.logDebug("TencentCustomNativeAd", "onVideoCompleted");
        }

        @Override
        public void onVideoError(AdError error) {
            // Playback errors only reach the debug log with their code and message; they are not
            // passed on as show errors.
            Logger2.logDebug("TencentCustomNativeAd", "onVideoError", error.getErrorCode(), error.getErrorMsg());
        }

        @Override
        public void onVideoStop() {
            Logger2.logDebug("TencentCustomNativeAd", "onVideoStop");
        }

        @Override
        public void onVideoClicked() {
            Logger2.logDebug("TencentCustomNativeAd", "onVideoClicked");
        }
    }
}
