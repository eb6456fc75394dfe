/*
 * Loads a Toutiao feed ad through ToutiaoFeedLoader and shows it inside an InterstitialDialog.
 * showAd creates the loader, routes its result to notifyLoadFailed or notifyLoadSuccess and starts
 * it with show5. show checks the loader's feedAd and the activity, copies an integer pro_type into
 * adInfo.rank and opens the dialog. NativeInteractionListener reports clicks, impressions, closes
 * and show errors to the base class, and dismisses the dialog on close or error. destroy dismisses
 * any dialog and destroys the loaded feed ad.
 */
package toutiao;

import adcallback.LoadResultListener;
import adlog.Logger2;
import tellefen.FeedAdView;
import aderror.MetaAdError;
import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import lanvodex.ToutiaoFeedLoader;

// 继承FeedAdView类，实现头条广告加载和展示的功能
public final class ToutiaoNativeAdLoader extends FeedAdView {
    /**
     * Replaced on every showAd call; show decides readiness from its feedAd.
     */
    public ToutiaoFeedLoader loader;
    /**
     * Set by show, and dismissed by destroy and by the listener's close and error paths.
     */
    public InterstitialDialog dialog;

    @Override
    public final void destroy() {

        if (dialog != null) {
            dialog.dismiss();
        }

        if (loader != null && loader.feedAd != null) {
            loader.feedAd.destroy();
        }

    }

    // 加载广告的方法，参数为Activity类型
    @Override
    public final void showAd(Activity activity) {
        Logger2.logDebug("ToutiaoNativeToInterstitialAd", "startLoad", adInfo);
        // 实例化一个Toutiao广告加载器
        loader = new ToutiaoFeedLoader(adInfo);
        // 设置广告加载结果监听器
        loader.loaderListener = new LoadResultListener() {
            @Override
            public void onLoadError(@NonNull MetaAdError error) {
                notifyLoadFailed(error);
            }

            @Override
            public void onLoadSuccess() {
                Logger2.logDebug("ToutiaoNativeToInterstitialAd", "onLoadSuccess", adInfo);
                notifyLoadSuccess();
            }
        };
        // 开始加载广告
        loader.show5(activity);
    }

    // 用于展示广告的方法，参数为Activity对象，作用是检查广告是否加载成功并已缓存，如果已缓存则展示广告
    @Override
    public final void show(Activity context) {
        // No shown flag is checked, so each successful call builds a new dialog for the same
        // feedAd and replaces the dialog field.
        boolean nativeAdLoaded = loader != null && loader.feedAd != null;
        if (!nativeAdLoaded) {
            notifyShowError(MetaAdError.AD_NOT_READY);
            return;
        }
        if (context.isFinishing() || context.isDestroyed()) {
            // As in ExpressAdLoader, a finishing or destroyed activity is reported as a show
            // error.
            notifyShowError(MetaAdError.CONTEXT_DESTROYED);
            return;
        }
        // Here rank is updated at show time, not at load time as in ExpressAdLoader.
        if (loader.feedAd.getMediaExtraInfo() != null) {
            Object proType = loader.feedAd.getMediaExtraInfo().get("pro_type");
            if (proType instanceof Integer) {
                adInfo.rank = (Integer) proType;
            }
        }
        // The dialog field is assigned before show() runs onCreate, so reportShowError calls made
        // during onCreate can dismiss this dialog.
        dialog = new InterstitialDialog(context, loader.feedAd, new NativeInteractionListener());
        dialog.show();
    }

    public final class NativeInteractionListener implements TTNativeAd.AdInteractionListener {

        @Override
        public final void onAdClicked(View view, TTNativeAd ttNativeAd) {
            Logger2.logDebug("ToutiaoNativeToInterstitialAd", "onAdClicked", adInfo.provider, adInfo.unitId);
            reportClick();
        }

        @Override
        public final void onAdCreativeClick(View view, TTNativeAd ad) {
            Logger2.logDebug("ToutiaoNativeToInterstitialAd", "onAdCreativeClick", adInfo.provider, adInfo.unitId);
            reportClick();
        }

        @Override // com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener
        public final void onAdShow(TTNativeAd view) {

            Logger2.logDebug("ToutiaoNativeToInterstitialAd", "onAdShow", adInfo.provider, adInfo.unitId);
            reportAdInfo();
        }

        // 插页弹窗的关闭按钮被点击
        public final void onAdClose() {
            // Called by CloseClickListener, not by the SDK; the close is reported before the
            // dialog is dismissed.
            Logger2.logDebug("ToutiaoNativeToInterstitialAd", "onAdClose", adInfo.provider, adInfo.unitId);
            reportClose();
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * Called from InterstitialDialog.onCreate when the context is gone or the image cannot be
         * loaded; the dialog is dismissed right after the error is reported.
         */
        public final void reportShowError(MetaAdError error) {
            Logger2.logDebug("ToutiaoNativeToInterstitialAd", "onAdShowError", adInfo.unitId, error);
            notifyShowError(error);
            if (dialog != null) {
                dialog.dismiss();
            }
        }

    }
}
