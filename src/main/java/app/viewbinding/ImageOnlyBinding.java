/*
 * Wraps a view tree that is itself a single ImageView, with no child lookups.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for a single image view. */
public final class ImageOnlyBinding implements ViewBinding {
    @NonNull
    public final ImageView root;

    /**
     * Always the same object as root, since bind passes the one view for both.
     */
    @NonNull
    public final ImageView imageView;
    public ImageOnlyBinding(@NonNull final ImageView rootView, @NonNull final ImageView imageView) {
        this.root = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ImageOnlyBinding bind(@NonNull final View rootView) {
        // A null root fails here with the message "rootView"; a root that is not an ImageView
        // instead fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        final ImageView imageView = (ImageView) rootView;
        return new ImageOnlyBinding(imageView, imageView);
    }
}
