/*
 * Holds typed references to the views of the header_banner_view layout. inflate creates the view
 * tree and hands it to bind. bind looks up the banner, the card and the indicator by ID, then
 * either builds the binding or throws. The root view is kept as a ConstraintLayout and returned by
 * getRoot.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.youth.banner.Banner;
import com.zhpan.indicator.IndicatorView;

public final class BannerUgcBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Filled from the child with ID bannerUgc; the field name and the ID differ.
     */
    @NonNull
    public final Banner banner;
    @NonNull
    public final CardView cvBannerUgc;
    @NonNull
    public final IndicatorView indicatorUgc;

    public BannerUgcBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Banner banner, @NonNull CardView cardView, @NonNull IndicatorView indicatorView) {
        this.rootLayout = constraintLayout;
        this.banner = banner;
        this.cvBannerUgc = cardView;
        this.indicatorUgc = indicatorView;
    }

    @NonNull
    public static BannerUgcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets LayoutInflater take layout params from
        // parent, and the view is attached by hand below. When attachToParent is true, parent must
        // be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.header_banner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerUgcBinding bind(@NonNull View view) {
        String resourceName;
        // id always holds the ID last searched for, so after a failed lookup it names the first
        // missing view. For example, if the banner is found but the card is not, the exception
        // names cvBannerUgc and the indicator is never looked up.
        int id = R.id.bannerUgc;
        Banner banner = (Banner) ViewBindings.findChildViewById(view, id);
        if (banner != null) {
            id = R.id.cvBannerUgc;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
            if (cardView != null) {
                id = R.id.indicatorUgc;
                IndicatorView indicatorView = (IndicatorView) ViewBindings.findChildViewById(view, id);
                if (indicatorView != null) {
                    // The bound view itself must be a ConstraintLayout; a root of any other type
                    // fails here with a ClassCastException.
                    return new BannerUgcBinding((ConstraintLayout) view, banner, cardView, indicatorView);
                }
            }
        }
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
