/*
 * Binds a FrameLayout that holds a delete icon and a ShapeableImageView; bind looks up iv_delete
 * and then iv_img, and throws naming the first one missing.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
public final class ImageDeleteBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    /**
     * ivImage holds the view whose ID is iv_img; the constructor parameter carrying it is named
     * ivImg.
     */
    @NonNull
    public final ShapeableImageView ivImage;

    public ImageDeleteBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDelete,
            @NonNull ShapeableImageView ivImg) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivImage = ivImg;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageDeleteBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        missingId: {
            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ShapeableImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            // Arguments follow the constructor order: root, delete icon, image. The root cast
            // throws ClassCastException if the root is not a FrameLayout.
            return new ImageDeleteBinding((FrameLayout) rootView, ivDelete, ivImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
