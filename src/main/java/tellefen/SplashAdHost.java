/*
 * Abstract splash ad shown into a container on an activity. AdSkipRunnableSplash notifies its
 * skipCallback.
 */
package tellefen;

import android.app.Activity;
import android.view.ViewGroup;

import lorveno.AbsMetaAd;
import adsdk.MultiTypeAdSource;

public abstract class SplashAdHost extends AbsMetaAd {
    public MultiTypeAdSource.ChannelAdEventListener skipCallback;

    public abstract void show(ViewGroup viewGroup, Activity activity);
}
