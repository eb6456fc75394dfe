/*
 * Holds an ImageView, a LinearLayout and a TextView found under a FrameLayout root. There is no
 * inflate method here, so the caller must inflate the layout and pass its root to bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class FrameIconBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView iv;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final TextView tv;

    public FrameIconBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull TextView tv) {
        this.rootView = frameLayout;
        this.iv = imageView;
        this.ll = linearLayout;
        this.tv = tv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FrameIconBinding bind(@NonNull View view) {
        // All three ids are required. Whichever lookup first returns null leaves its id in i, and
        // the thrown NullPointerException names that resource. The root is cast to FrameLayout, so
        // a different root type throws ClassCastException instead.
        int i = R.id.iv;
        ImageView imageView = ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.ll;
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.tv;
                TextView tv = ViewBindings.findChildViewById(view, i);
                if (tv != null) {
                    return new FrameIconBinding((FrameLayout) view, imageView, linearLayout, tv);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
