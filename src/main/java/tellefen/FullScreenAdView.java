/*
 * Abstract full-screen ad whose subclasses must show it on an activity.
 */
package tellefen;

import android.app.Activity;

import lorveno.AbsMetaAd;

public abstract class FullScreenAdView extends AbsMetaAd {
    public abstract void show(Activity activity);
}
