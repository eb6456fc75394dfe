/*
 * Wraps a root FrameLayout and its tv_des text view, with the root exposed as both rootView and
 * rootLayout. There is no inflate here, so callers must supply a view they have inflated
 * themselves.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class DescriptionBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView tvDes;

    public DescriptionBinding2(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull TextView tvDes) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.tvDes = tvDes;
    }

    @NonNull
    public static DescriptionBinding2 bind(@NonNull View view) {
        // The cast comes before any lookup, so a root of the wrong type fails with a
        // ClassCastException before tv_des is even checked.
        FrameLayout rootLayout = (FrameLayout) view;
        int id = R.id.tv_des;
        TextView tvDes = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvDes != null) {
            // The same root object fills both slots.
            return new DescriptionBinding2(rootLayout, rootLayout, tvDes);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
