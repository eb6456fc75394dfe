/*
 * Loads a Toutiao interaction express ad and shows it as a full-screen ad. showAd requests one ad.
 * ExpressLoadListener keeps the first result in expressAd, copies an integer pro_type into
 * adInfo.rank and reports load success or failure. show attaches ExpressInteractionListener,
 * stores the activity and starts rendering. The ad appears only in onRenderSuccess, which uses
 * showActivity and then clears it; that listener also reports clicks, impressions, render failures
 * and dismissals.
 */
package toutiao;

import adlog.Logger2;
import tellefen.FullScreenAdView;
import aderror.MetaAdError;
import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public final class ExpressAdLoader extends FullScreenAdView {
    /**
     * Set only by onNativeExpressAdLoad; show treats null as not loaded.
     */
    public TTNativeExpressAd expressAd;

    public final String tag = ExpressAdLoader.class.getSimpleName();

    /**
     * Holds the activity from show until onRenderSuccess displays the ad, then cleared so a
     * repeated render success does not display it again.
     */
    private Activity showActivity;

    @Override
    public final void showAd(Activity activity) {
        String adProvider = adInfo.provider;

        ExpressLoadListener expressLoadListener = new ExpressLoadListener();
        TTAdNative tTAdNativeCreateAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot.Builder builderSetAdloadSeq = new AdSlot.Builder().setCodeId(adInfo.unitId).setSupportDeepLink(true).setAdloadSeq(adInfo.sortWeight);

        // One ad is requested; the load listener reads only the first element of the result
        // anyway.
        builderSetAdloadSeq.setPrimeRit(String.valueOf(adInfo.pos)).setAdCount(1);

        // The express view size is a fixed square, not derived from the activity.
        builderSetAdloadSeq.setExpressViewAcceptedSize(300.0f, 300.0f);
        // The result arrives asynchronously in expressLoadListener; showAd itself reports nothing.
        tTAdNativeCreateAdNative.loadInteractionExpressAd(builderSetAdloadSeq.build(), expressLoadListener);
    }


    @Override
    public final void show(Activity context) {
        // A null expressAd means no successful load. The shown flag blocks a second display of the
        // same ad, so a second show call after render returns AD_NOT_READY.
        if (expressAd == null || shown) {
            notifyShowError(MetaAdError.AD_NOT_READY);
            return;
        }

        // A finishing or destroyed activity is reported as a show error, and shown stays false.
        if (context.isFinishing() || context.isDestroyed()) {
            notifyShowError(MetaAdError.CONTEXT_DESTROYED);
            return;
        }

        ExpressInteractionListener expressInteractionListener = new ExpressInteractionListener();
        expressAd.setExpressInteractionListener(expressInteractionListener);
        // Stored before render is requested so that onRenderSuccess can find the activity.
        showActivity = context;
        expressAd.render();
        // Set once render is requested, whatever the render outcome. onRenderFail reports a show
        // error but leaves shown true.
        shown = true;


        String adProvider = adInfo.provider;

    }

    public final class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {

        @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
        public final void onError(int code, String message) {
            Logger2.logDebug(tag, "onError", code, message);
            notifyLoadFailed(MetaAdError.loadError(code, adInfo.provider, message));
        }

        @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
        public final void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            Logger2.logDebug(tag, "onNativeExpressAdLoad");

            // A null or empty list counts as a load failure even though onError was not called.
            if (ads == null || ads.size() <= 0) {
                notifyLoadFailed(MetaAdError.NO_ADS_FOUND);
                return;
            }

            // Only the first ad is kept; any extra ads in the list are ignored.
            expressAd = ads.get(0);
            Logger2.logDebug(tag, "onNativeExpressAdLoad getInteractionType=", expressAd.getInteractionType());
            // pro_type overrides adInfo.rank only when it is an Integer: a value of 3 sets rank to
            // 3, while a string or a missing key leaves rank unchanged.
            if (expressAd.getMediaExtraInfo() != null) {
                Object obj = expressAd.getMediaExtraInfo().get("pro_type");
                if (obj instanceof Integer) {
                    adInfo.rank = (Integer) obj;
                }
            }
            notifyLoadSuccess();

        }

    }

    public final class ExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {

        @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener
        public final void onAdClicked(View view, int type) {
            Logger2.logDebug(tag, "onAdClicked", adInfo.provider, adInfo.unitId);

            reportClick();
        }

        @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener
        public final void onAdShow(View view, int type) {
            Logger2.logDebug(tag, "onAdShow", adInfo.provider, adInfo.unitId);

            reportAdInfo();
        }

        @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener
        public final void onRenderFail(View view, String msg, int code) {
            Logger2.logDebug(tag, "onRenderFail", adInfo.provider, adInfo.unitId);
            notifyShowError(MetaAdError.showError(code, adInfo.provider, msg));
        }

        @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener
        public final void onRenderSuccess(View view, float width, float height) {
            Logger2.logDebug(tag, "onRenderSuccess", adInfo.provider, adInfo.unitId);
            if (showActivity != null) {
                expressAd.showInteractionExpressAd(showActivity);
                showActivity = null;
            }

        }

        @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener
        public final void onAdDismiss() {
            Logger2.logDebug(tag, "onAdDismiss", adInfo.provider, adInfo.unitId);

            reportClose();
        }
    }
}
