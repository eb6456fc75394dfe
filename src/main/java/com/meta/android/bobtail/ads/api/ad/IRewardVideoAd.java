package com.meta.android.bobtail.ads.api.ad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.meta.android.bobtail.ads.api.base.IBaseAdInfo;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.ads.api.param.AdVideoPlayParam;

/**
 * A loaded reward video ad.
 */
public interface IRewardVideoAd extends IBaseAdInfo<IAdInteractionListener.IVideoAdInteractionListener.IRewardVideoInteractionListener> {

    void showAd(@NonNull Activity activity, AdVideoPlayParam adVideoPlayParam);

    interface RewardVideoListener extends AdLoadListener<IRewardVideoAd> {
    }
}
