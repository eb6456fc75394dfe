/*
 * Represents one loaded splash ad handed to the app. It keeps the bean, builds a SplashAdView on
 * getSplashView, and passes the interaction and download listeners to that view whether they are
 * set before or after it exists. The view is created only while SplashAdLoader judges the ad
 * unexpired, or when the ad is marked local. render needs getSplashView to have built a view
 * first, and bid price and notices come from AbsBiddingAd.
 */
package com.meta.android.bobtail.manager.core.splash;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.meta.android.bobtail.ads.api.ad.ISplashAd;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.common.statistical.event.EventHandler;
import com.meta.android.bobtail.manager.bean.ad.SplashAdBean;
import com.meta.android.bobtail.manager.core.bidding.AbsBiddingAd;
import com.meta.android.bobtail.ui.view.SplashAdView;

public class SplashInterAdImpl extends AbsBiddingAd implements ISplashAd {
    /**
     * SplashAdLoader saves cacheable ads with this dsp id to shared preferences, under
     * KEY_SAVE_LOCAL_SPLASH_AD plus the unit id.
     */
    public static final String CACHE_SPLASH_AD_DSP_ID = "1000001";
    public static final String KEY_SAVE_LOCAL_SPLASH_AD = "key_save_local_splash_ad_";
    private IAdInteractionListener.ISplashAdInteractionListener listener;

    private final SplashAdBean splashAdBean;
    /**
     * Makes sure onAdExpired is reported at most once per instance, however often getSplashView is
     * called.
     */
    private boolean postAdExpired;
    private SplashAdView splashAdView;
    private ApkDownloadListener downLoadListener;
    /**
     * When true, getSplashView builds the view without the expiry check.
     */
    private boolean isLocalAd = false;

    public SplashInterAdImpl(Context context, SplashAdBean splashAdBean) {
        super(splashAdBean);
        this.splashAdBean = splashAdBean;
    }

    private void showError(int code, String message) {
        if (listener != null) {
            listener.onAdShowError(code, message);
        }
    }

    public ApkDownloadListener getApkDownLoadListener() {
        return downLoadListener;
    }

    @Override
    public String getRequestId() {
        return splashAdBean != null ? splashAdBean.getRequestId() : "";
    }

    @Override
    public View getSplashView(final Activity activity) {
        if (splashAdBean == null) {
            showError(1007, "splash view is null");
            return null;
        }
        EventHandler.onAdShowRequest(splashAdBean);
        if (SplashAdLoader.getInstance().isVideoValid(splashAdBean) || isLocalAd) {
            splashAdView = new SplashAdView(activity);
            splashAdView.setAdBean(splashAdBean);
            splashAdView.setActivity(activity);
            splashAdView.setInteractionListener(listener);
            splashAdView.setDownLoadListener(downLoadListener);
            return splashAdView;
        }
        // An expired ad yields null with error 1004 on every call, but the expiry event is sent
        // only on the first call.
        if (!postAdExpired) {
            postAdExpired = true;
            EventHandler.onAdExpired(splashAdBean);
        }
        showError(1004, "reward video expired");
        return null;
    }

    @Override
    public boolean isAdReady() {
        // True whenever a bean exists; expiry is checked only in getSplashView.
        return splashAdBean != null;
    }

    @Override
    public void render() {
        if (splashAdView != null) {
            splashAdView.render();
        } else {
            showError(1007, "splash view is null");
        }
    }

    @Override
    public void setApkDownLoadListener(ApkDownloadListener downLoadListener) {
        this.downLoadListener = downLoadListener;
        if (splashAdView != null) {
            splashAdView.setDownLoadListener(downLoadListener);
        }
    }

    public void setLocalAd(boolean localAd) {
        isLocalAd = localAd;
    }

    @Override
    public void setInteractionListener(IAdInteractionListener.ISplashAdInteractionListener interactionListener) {
        listener = interactionListener;
        if (splashAdView != null) {
            splashAdView.setInteractionListener(interactionListener);
        }
    }
}
