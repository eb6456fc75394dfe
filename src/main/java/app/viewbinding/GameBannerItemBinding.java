/*
 * Binds a game banner item whose root is a ConstraintLayout. bind walks a fixed list of child ids,
 * requires each view to exist, and hands the found views to the constructor. Two containers and a
 * title text are only checked for presence and are not stored. On the first missing view, i still
 * holds that view's id, and the thrown NullPointerException names it. There is no inflate helper
 * here, so callers inflate the layout themselves and pass its root to bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.DownloadProgressButton;
import com.meta.box.ui.view.WrapBanner;
import com.youth.banner.indicator.CircleIndicator;

public final class GameBannerItemBinding implements ViewBinding {

    @NonNull
    public final WrapBanner banner;

    @NonNull
    public final DownloadProgressButton downloadButton;

    @NonNull
    public final CircleIndicator indicator;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final FrameLayout parentBtnLayout;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tag1Text;

    @NonNull
    public final TextView tag2Text;

    /**
     * Parameters arrive in bind's lookup order. The four TextViews map in order to nameText,
     * scoreText, tag1Text and tag2Text, so swapping same-typed arguments would mislabel fields
     * without any error.
     */
    public GameBannerItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull WrapBanner wrapBanner, @NonNull DownloadProgressButton downloadProgressButton, @NonNull FrameLayout frameLayout, @NonNull CircleIndicator circleIndicator, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = constraintLayout;
        this.banner = wrapBanner;
        this.downloadButton = downloadProgressButton;
        this.parentBtnLayout = frameLayout;
        this.indicator = circleIndicator;
        this.closeButton = imageView;
        this.nameText = textView;
        this.scoreText = textView2;
        this.tag1Text = textView3;
        this.tag2Text = textView4;
    }

    @NonNull
    public static GameBannerItemBinding bind(@NonNull View view) {
        // Declared up front because the long condition below assigns them as it tests them. Each
        // is definitely assigned only once the whole condition is true.
        DownloadProgressButton downloadProgressButton;
        FrameLayout frameLayout;
        CircleIndicator circleIndicator;
        ImageView imageView;
        // i holds the id of the view looked up last, reported if that view is missing
        int i = R.id.banner;
        WrapBanner wrapBanner = (WrapBanner) ViewBindings.findChildViewById(view, i);
        // Each clause assigns i before its lookup, so short-circuiting leaves i at the first
        // failing id. For example, if fl_parent_btn is absent, the chain stops there and the
        // message names fl_parent_btn. ll_parent_name is required but not kept.
        if (wrapBanner != null && (downloadProgressButton = (DownloadProgressButton) ViewBindings.findChildViewById(view, (i = R.id.dpn_download_game))) != null && (frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, (i = R.id.fl_parent_btn))) != null && (circleIndicator = (CircleIndicator) ViewBindings.findChildViewById(view, (i = R.id.indicator))) != null && (imageView = (ImageView) ViewBindings.findChildViewById(view, (i = R.id.iv_close))) != null && ((LinearLayout) ViewBindings.findChildViewById(view, (i = R.id.ll_parent_name))) != null) {
            if (((LinearLayout) ViewBindings.findChildViewById(view, (i = R.id.ll_parent_tag))) != null) {
                i = R.id.tv_game_name;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.tv_score;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.tv_tag_1;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            i = R.id.tv_tag_2;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                            // tv_title must be present for bind to succeed, but it has no field.
                            if (textView4 != null && ((TextView) ViewBindings.findChildViewById(view, (i = R.id.tv_title))) != null) {
                                // The root itself is cast, so a layout whose root is not a
                                // ConstraintLayout fails with ClassCastException rather than the
                                // missing-view error.
                                return new GameBannerItemBinding((ConstraintLayout) view, wrapBanner, downloadProgressButton, frameLayout, circleIndicator, imageView, textView, textView2, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
