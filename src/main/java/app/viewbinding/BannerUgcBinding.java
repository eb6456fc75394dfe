package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.youth.banner.Banner;
import com.zhpan.indicator.IndicatorView;

/**
 * Binding for a ConstraintLayout root holding a banner, its card and an indicator. All fields are
 * final and non-null after bind.
 */
public final class BannerUgcBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Banner bannerUgc;
    @NonNull
    public final CardView cvBannerUgc;
    @NonNull
    public final IndicatorView indicatorUgc;

    public BannerUgcBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Banner banner, @NonNull CardView cardView, @NonNull IndicatorView indicatorView) {
        this.root = constraintLayout;
        this.bannerUgc = banner;
        this.cvBannerUgc = cardView;
        this.indicatorUgc = indicatorView;
    }

    /**
     * Checks bannerUgc, then cvBannerUgc, then indicatorUgc. The exception names the first one not
     * found, since id always holds the id just tried. The root must be a ConstraintLayout or the
     * cast throws.
     */
    @NonNull
    public static BannerUgcBinding bind(@NonNull View view) {
        String resourceName;
        int id = R.id.bannerUgc;
        Banner banner = (Banner) ViewBindings.findChildViewById(view, id);
        if (banner != null) {
            id = R.id.cvBannerUgc;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
            if (cardView != null) {
                id = R.id.indicatorUgc;
                IndicatorView indicatorView = (IndicatorView) ViewBindings.findChildViewById(view, id);
                if (indicatorView != null) {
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
        return this.root;
    }
}
