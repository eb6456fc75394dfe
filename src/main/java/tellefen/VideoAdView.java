/*
 * Abstract video ad whose subclasses must show it on an activity.
 */
package tellefen;

import android.app.Activity;

import lorveno.AbsMetaAd;

public abstract class VideoAdView extends AbsMetaAd {
    public abstract void show(Activity activity);
}
