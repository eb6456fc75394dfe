package com.meta.android.bobtail;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.meta.android.bobtail.ads.api.ad.IBannerAd;
import com.meta.android.bobtail.ads.api.ad.IFullScreenVideoAd;
import com.meta.android.bobtail.ads.api.ad.IRewardVideoAd;
import com.meta.android.bobtail.ads.api.ad.ISplashAd;
import com.meta.android.bobtail.ads.api.base.IAdRequestManager;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.bobtail.ads.api.param.SdkConfig;

/**
 * Entry of the Bobtail ad SDK: init once, then request ads through getRequestManager.
 * Stand-in for the outside ad service: every load answers "no ad" (the listener's onError), so no
 * ad is ever shown unless a test replaces the request manager.
 */
public final class BobtailApi {

    /** The code and message a load answers with when there is no ad. */
    public static final int CODE_NO_AD = 1002;
    public static final String MSG_NO_AD = "no ad";

    private static final BobtailApi INSTANCE = new BobtailApi();

    private SdkConfig sdkConfig;

    private IAdRequestManager requestManager = new NoAdRequestManager();

    private BobtailApi() {
    }

    public static BobtailApi get() {
        return INSTANCE;
    }

    public void init(Context context, SdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public IAdRequestManager getRequestManager() {
        return requestManager;
    }

    /** For tests: the request manager loads go through. */
    public void setRequestManager(@NonNull IAdRequestManager requestManager) {
        this.requestManager = requestManager;
    }

    /** Answers every load with "no ad" and holds no cached splash ad. */
    static final class NoAdRequestManager implements IAdRequestManager {

        @Override
        public void loadFullScreenVideoAd(@NonNull AdRequestParam adRequestParam, @NonNull IFullScreenVideoAd.FullScreenVideoListener listener) {
            listener.onError(CODE_NO_AD, MSG_NO_AD);
        }

        @Override
        public void loadRewardVideoAd(@NonNull AdRequestParam adRequestParam, @NonNull IRewardVideoAd.RewardVideoListener listener) {
            listener.onError(CODE_NO_AD, MSG_NO_AD);
        }

        @Override
        public void loadSplashAd(@NonNull AdRequestParam adRequestParam, ISplashAd.SplashAdListener listener) {
            if (listener != null) {
                listener.onError(CODE_NO_AD, MSG_NO_AD);
            }
        }

        @Override
        public void loadLocalCacheSplashAd(Context context, AdRequestParam adRequestParam, ISplashAd.SplashAdListener listener) {
            if (listener != null) {
                listener.onError(CODE_NO_AD, MSG_NO_AD);
            }
        }

        @Override
        public boolean validLocalSplashCacheAd(Context context, String configId) {
            return false;
        }

        @Override
        public void loadBannerAd(Activity activity, @NonNull AdRequestParam adRequestParam, @NonNull IBannerAd.BannerLoadAdListener listener) {
            listener.onError(CODE_NO_AD, MSG_NO_AD);
        }
    }
}
