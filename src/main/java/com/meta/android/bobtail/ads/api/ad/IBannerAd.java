package com.meta.android.bobtail.ads.api.ad;

import android.view.View;

import com.meta.android.bobtail.ads.api.base.IBaseAdInfo;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;

/**
 * A loaded banner ad.
 */
public interface IBannerAd extends IBaseAdInfo<IAdInteractionListener.IBannerAdInteractionListener> {

    View getBannerView();

    /** The game the banner is shown in, sent with its events; empty names are ignored. */
    void setPackageName(String packageName);

    /** Reloads the banner every given number of seconds. */
    void setRefresh(int second);

    interface BannerLoadAdListener extends AdLoadListener<IBannerAd> {
    }
}
