package com.meta.android.bobtail.ads.api.ad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.meta.android.bobtail.ads.api.base.IBaseAdInfo;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.ads.api.param.AdVideoPlayParam;

/**
 * A loaded full-screen video ad.
 */
public interface IFullScreenVideoAd extends IBaseAdInfo<IAdInteractionListener.IVideoAdInteractionListener.IFsVideoInteractionListener> {

    void showAd(@NonNull Activity activity, AdVideoPlayParam adVideoPlayParam);

    interface FullScreenVideoListener extends AdLoadListener<IFullScreenVideoAd> {
    }
}
