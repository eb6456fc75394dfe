/*
 * Abstract interstitial ad holding public state flags and the listener that AdSkipTrigger notifies
 * on a skip. Subclasses show it on an activity.
 */
package tellefen;

import android.app.Activity;

import lorveno.AbsMetaAd;
import adsdk.SingleAdLoader;

public abstract class InterstitialAdView extends AbsMetaAd {
    public boolean clicked;
    public boolean closeable;
    public boolean loaded;
    public boolean rewarded;
    public boolean shown;
    public SingleAdLoader.SingleAdListener skipCallback;
    public boolean skipped;

    public abstract void show(Activity activity);
}
