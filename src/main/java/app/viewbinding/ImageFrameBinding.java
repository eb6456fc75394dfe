/*
 * Binds a layout whose root is a FrameLayout holding one required ImageView with id iv, which is
 * exposed as ivHealth. bind throws a NullPointerException naming iv when that view is absent.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class ImageFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final ImageView ivHealth;

    public ImageFrameBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull ImageView imageView
    ) {
        this.rootFrame = rootFrame;
        this.ivHealth = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }

    @NonNull
    public static ImageFrameBinding bind(@NonNull View rootView) {
        int id;
        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.iv);
        if (imageView != null) {
            // The cast requires bind to get the layout's FrameLayout root itself, not a child of
            // it or a container of another type.
            return new ImageFrameBinding((FrameLayout) rootView, imageView);
        } else {
            id = R.id.iv;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
