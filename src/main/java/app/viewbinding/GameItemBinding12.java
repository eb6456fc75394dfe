/*
 * Binds a small game row. bind finds the icon, the description, a tv_start text and the title by
 * ID, keeps all but tv_start, and wraps them with the ConstraintLayout root. If any of the four is
 * missing, it throws a NullPointerException naming the first one absent in lookup order.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class GameItemBinding12 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView ivGameIcon;
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvTitle;

    /**
     * Argument order is description then title, both TextViews, so swapping them compiles but
     * mixes up the two fields.
     */
    public GameItemBinding12(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = constraintLayout;
        this.ivGameIcon = imageView;
        this.tvDes = textView;
        this.tvTitle = textView2;
    }

    @NonNull
    public static GameItemBinding12 bind(@NonNull View view) {
        String resourceName;
        // id is updated before each lookup so the exception names the first missing child; for
        // example, when only tv_start is absent, the message names tv_start.
        int id = R.id.iv_game_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.tv_des;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // Checked only for presence; no field holds this view.
                id = R.id.tv_start;
                if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                    id = R.id.tv_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        // The bound view must be a ConstraintLayout; otherwise this cast throws
                        // ClassCastException.
                        return new GameItemBinding12((ConstraintLayout) view, imageView, textView, textView2);
                    }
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
