/*
 * Abstract native ad holding its container view, style code, title, description, icon URL and
 * material list for a caller to lay out. Subclasses create the icon view for an activity, register
 * the given group and view lists, and destroy the ad.
 */
package tellefen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import lorveno.AbsMetaAd;
import adsdk.SingleTypeAdSource;

public abstract class NativeAdView extends AbsMetaAd {
    public View adContainer;
    public int adStyle;
    public String description;
    public String iconUrl;
    public List<SingleTypeAdSource.AdSourceInfo> materials;
    public String title;

    public abstract ImageView createIconView(Activity activity);

    public abstract void destroy();

    public abstract void registerViews(ViewGroup viewGroup, List<View> list, List<View> list2);
}
