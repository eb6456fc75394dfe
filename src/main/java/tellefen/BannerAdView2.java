package tellefen;

import android.content.Context;
import android.view.View;

import lorveno.AbsMetaAd;

/**
 * Status flags all start false; subclasses build the view in createView.
 */
public abstract class BannerAdView2 extends AbsMetaAd {
    public boolean closed;
    public boolean clicked;
    public boolean failed;
    public boolean loaded;
    public boolean shown;
    public boolean visible;

    public abstract View createView(Context context);

    public abstract void refresh();
}
