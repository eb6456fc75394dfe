/*
 * Adapts a Kuaishou native ad so it shows as an interstitial inside a custom dialog. showAd builds
 * a new loader and routes its success or failure to the base class's load notifications. show then
 * needs that loader to hold a loaded nativeAd and a live activity before it builds a
 * NativeInsertDialog. The inner listener turns SDK and dialog callbacks into click, show, close
 * and error reports, and dismisses the dialog on close or error. destroy dismisses whichever
 * dialog was last shown.
 */
package ad.kuaishou;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsNativeAd;

import tellefen.FeedAdView;
import adcallback.LoadResultListener;
import adlog.Logger2;
import aderror.MetaAdError;
import ad.kuaishou2.KuaishouNativeAdLoader;

public final class KuaishouNativeToInterstitialAd extends FeedAdView {

    private static final String TAG = "KuaishouNativeToInterstitialAd";

    /**
     * Stays null until show builds a dialog, which is why destroy and the listener check it before
     * dismissing.
     */
    public NativeInsertDialog dialog;

    /**
     * Replaced on every showAd call; show reads its nativeAd to decide whether an ad is ready.
     */
    public KuaishouNativeAdLoader nativeLoader;

    @Override
    public void destroy() {
        Logger2.logDebug(TAG, "destroy");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showAd(Activity activity) {
        Logger2.logDebug(TAG, "startLoad", adInfo);
        nativeLoader = new KuaishouNativeAdLoader(adInfo);
        // The listener is assigned before show5 is called.
        nativeLoader.loaderListener = new LoadResultListener() {
            @Override
            public void onLoadSuccess() {
                Logger2.logDebug(TAG, "onLoadSuccess", adInfo);
                notifyLoadSuccess();
            }

            @Override
            public void onLoadError(@NonNull MetaAdError error) {
                notifyLoadFailed(error);
            }
        };
        nativeLoader.show5(activity);
    }

    @Override
    public void show(Activity activity) {
        // A null loader means showAd has not run, and a null nativeAd means loading has not
        // produced an ad; either case gives AD_NOT_READY.
        if (nativeLoader == null || nativeLoader.nativeAd == null) {
            notifyShowError(MetaAdError.AD_NOT_READY);
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            // A finishing or destroyed activity is reported as a show error.
            notifyShowError(MetaAdError.CONTEXT_DESTROYED);
            return;
        }
        // Each call builds a new dialog and overwrites the field, so destroy dismisses only the
        // most recent one.
        dialog = new NativeInsertDialog(activity, nativeLoader.nativeAd, new NativeInteractionListener());
        dialog.show();
    }

    public final class NativeInteractionListener implements KsNativeAd.AdInteractionListener {

        @Override
        public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
            Logger2.logDebug(TAG, "handleDownloadDialog", adInfo.unitId);
            return false;
        }

        @Override
        public void onDownloadTipsDialogShow() {
            Logger2.logDebug(TAG, "onDownloadTipsDialogShow", adInfo.unitId);
        }

        @Override
        public void onDownloadTipsDialogDismiss() {
            Logger2.logDebug(TAG, "onDownloadTipsDialogDismiss", adInfo.unitId);
        }

        @Override
        public void onAdClicked(View view, KsNativeAd ksNativeAd) {
            Logger2.logDebug(TAG, "onAdClicked", view, adInfo.unitId);
            reportClick();
        }

        @Override
        public void onAdShow(KsNativeAd ksNativeAd) {
            Logger2.logDebug(TAG, "onAdShow", adInfo.unitId);
            reportAdInfo();
        }

        /**
         * Not an SDK override: DislikeClickListener calls it after it has already dismissed the
         * dialog. It reports the close first, then dismisses.
         */
        public void onAdClose() {
            Logger2.logDebug(TAG, "onAdClose", adInfo.provider, adInfo.unitId);
            reportClose();
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * NativeInsertDialog calls this from its onCreate when the ad cannot be rendered, so the
         * dialog is dismissed while it is still being created.
         */
        public void onShowError(MetaAdError error) {
            Logger2.logDebug(TAG, "onAdShowError", adInfo.unitId, error);
            notifyShowError(error);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
