package lorveno;

import android.content.ContextWrapper;

import androidx.annotation.NonNull;

import ad.config.AdInfo;

import tellefen.NativeAdView;

/**
 * Base of the ad platforms: the SDK is initialised once by doLoad, whose result reaches the caller
 * on the main thread. Formats and bid reports a platform lacks answer null or do nothing.
 */
public abstract class BaseAdLoader implements AdController {
    volatile boolean initialized = false;

    @Override
    public final void load(ContextWrapper context, AdConfig config, AdCallback callback) {
        doLoad(context, config, new PostingAdCallback(this, callback));
    }

    public abstract void doLoad(@NonNull ContextWrapper context, @NonNull AdConfig config, @NonNull PostingAdCallback callback);

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public AbsMetaAd getHawk() {
        return null;
    }

    @Override
    public NativeAdView getError() {
        return null;
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
    }

    @Override
    public void onPriceCompared(AdInfo adInfo, AdInfo secondAdInfo) {
    }

    @Override
    public void onBidFailed(AdInfo winnerAdInfo, AdInfo adInfo) {
    }
}
