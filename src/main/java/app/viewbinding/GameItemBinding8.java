/*
 * Binds a layout with a ConstraintLayout root and exposes one image and two text views. bind
 * requires five IDs in order, two of which it only checks for presence, and throws a
 * NullPointerException naming the first one absent.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class GameItemBinding8 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final TextView tvLikeNum;

    public GameItemBinding8(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView,
            @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.iv = imageView;
        this.tvGameName = textView;
        this.tvLikeNum = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GameItemBinding8 bind(@NonNull View view) {
        // cv and iv_more are required but discarded, so removing either from the layout makes bind
        // throw even though no field uses them.
        int i = R.id.cv;
        if (((CardView) ViewBindings.findChildViewById(view, i)) != null) {
            i = R.id.iv;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.iv_more;
                if (((ImageView) ViewBindings.findChildViewById(view, i)) != null) {
                    i = R.id.tv_game_name;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.tv_like_num;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            // The root is cast to ConstraintLayout only after all five lookups
                            // pass.
                            return new GameItemBinding8((ConstraintLayout) view, imageView, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
