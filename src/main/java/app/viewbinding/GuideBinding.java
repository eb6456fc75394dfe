/*
 * Binds a FrameLayout root to two image views, iv_close and iv_guide, through bind only. There is
 * no inflate here, so the caller must supply the inflated root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class GuideBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivGuide;

    public GuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivGuide) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivGuide = ivGuide;
    }

    @NonNull
    public static GuideBinding bind(@NonNull View view) {
        // iv_close is checked before iv_guide, so when both are missing the message names
        // iv_close.
        int id = R.id.iv_close;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivClose != null) {
            id = R.id.iv_guide;
            ImageView ivGuide = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivGuide != null) {
                // The root is cast after both lookups; a non-FrameLayout root fails with a
                // ClassCastException only once both children are found.
                return new GuideBinding((FrameLayout) view, ivClose, ivGuide);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
