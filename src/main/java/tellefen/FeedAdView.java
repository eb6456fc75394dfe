/*
 * Abstract feed ad that subclasses show on an activity and destroy.
 */
package tellefen;

import android.app.Activity;

import lorveno.AbsMetaAd;

public abstract class FeedAdView extends AbsMetaAd {
    public abstract void destroy();

    public abstract void show(Activity activity);
}
