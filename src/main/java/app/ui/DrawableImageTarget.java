/*
 * A Glide target that sets each loaded resource, cast to Drawable, on the given ImageView.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class DrawableImageTarget extends com.bumptech.glide.request.target.CustomTarget {

    public final ImageView imageView;

    public DrawableImageTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    public void onLoadCleared(Drawable drawable) {
    }

    /**
     * A resource that is not a Drawable fails this cast, so the request must deliver Drawables.
     */
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        this.imageView.setImageDrawable((Drawable) resource);
    }
}
