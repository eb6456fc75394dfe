package com.meta.android.bobtail.ads.api.base;

import androidx.annotation.NonNull;

import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;

/**
 * A loaded ad of the SDK, whatever its kind; [L] is the interaction listener its kind reports to.
 */
public interface IBaseAdInfo<L extends IAdInteractionListener> extends IBiddingAd {

    String getRequestId();

    boolean isAdReady();

    void setInteractionListener(@NonNull L interactionListener);

    void setApkDownLoadListener(@NonNull ApkDownloadListener downLoadListener);

    /**
     * The result of one load request: the loaded ad, or an error code and message.
     */
    interface AdLoadListener<T extends IBaseAdInfo<?>> {

        void onAdLoaded(@NonNull T ad);

        void onError(int code, String message);
    }
}
