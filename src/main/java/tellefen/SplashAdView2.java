package tellefen;

import android.app.Activity;
import android.view.ViewGroup;

import lorveno.AbsMetaAd;
import adsdk.MultiTypeAdSource;

public abstract class SplashAdView2 extends AbsMetaAd {
    /**
     * Optional skip listener; AdSkipRunnable checks it for null before use.
     */
    public MultiTypeAdSource.ChannelAdEventListener skipCallback;

    public abstract void show(ViewGroup viewGroup, Activity activity);
}
