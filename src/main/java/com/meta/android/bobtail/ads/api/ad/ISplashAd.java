package com.meta.android.bobtail.ads.api.ad;

import android.app.Activity;
import android.view.View;

import com.meta.android.bobtail.ads.api.base.IBaseAdInfo;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;

/**
 * A loaded splash ad: its view is made by getSplashView, then shown by render.
 */
public interface ISplashAd extends IBaseAdInfo<IAdInteractionListener.ISplashAdInteractionListener> {

    View getSplashView(Activity activity);

    void render();

    interface SplashAdListener extends AdLoadListener<ISplashAd> {

        void onTimeout();
    }
}
