/*
 * Binds the banner card layout: bind looks up a card, a circle indicator, a Banner and a
 * RecyclerView among the descendants of a ConstraintLayout root, and throws NullPointerException
 * at the first one that is absent. The two inflate methods build the layout from its resource and
 * then go through bind, so inflated views get the same checks as views bound directly. getRoot
 * returns the root layout, as the ViewBinding interface requires.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class BannerCardBinding implements ViewBinding {
    
    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CircleIndicator indicator;

    @NonNull
    public final Banner banner;

    @NonNull
    public final RecyclerView recyclerView;

    public BannerCardBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CircleIndicator indicator,
            @NonNull Banner banner,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.indicator = indicator;
        this.banner = banner;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static BannerCardBinding bind(@NonNull View view) {
        // The lookups run in a fixed order and stop at the first missing view. If both the card
        // and the indicator were absent, the message would name only the card's resource.
        int cardBannerId = R.id.card_banner;
        // findChildViewById searches the views below the root, not the root itself, and returns
        // null when nothing matches.
        CardView cardBanner = ViewBindings.findChildViewById(view, cardBannerId);
        if (cardBanner == null) {
            // getResourceName turns the numeric ID into its package:type/name form, so the
            // exception message is readable.
            String missingId = view.getResources().getResourceName(cardBannerId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        int indicatorId = R.id.indicator;
        CircleIndicator indicator = ViewBindings.findChildViewById(view, indicatorId);
        if (indicator == null) {
            String missingId = view.getResources().getResourceName(indicatorId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        int bannerId = R.id.tv_banner_card;
        Banner banner = ViewBindings.findChildViewById(view, bannerId);
        if (banner == null) {
            String missingId = view.getResources().getResourceName(bannerId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        int recyclerId = R.id.tv_recycler_view_post;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, recyclerId);
        if (recyclerView == null) {
            String missingId = view.getResources().getResourceName(recyclerId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
        // ClassCastException here, after all child checks have passed.
        return new BannerCardBinding(
                (ConstraintLayout) view,
                indicator,
                banner,
                recyclerView);
    }

  @NonNull
  public static BannerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the inflated root is not placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated with attach set to false and is added by hand below. Passing
    // parent still lets the inflater build layout params for the root. A true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.banner_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown while the view is
    // already in parent.
    return bind(root);
  }
}
