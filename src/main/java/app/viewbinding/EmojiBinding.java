/*
 * Binds a layout with a ConstraintLayout root and one required ImageView, img_emoji. bind returns
 * the binding when the image is present and otherwise throws a NullPointerException naming
 * img_emoji.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class EmojiBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView imgEmoji;

    public EmojiBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView) {
        this.root = constraintLayout;
        this.imgEmoji = imageView;
    }

    @NonNull
    public static EmojiBinding bind(@NonNull View view) {
        int id = R.id.img_emoji;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // The bound view must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new EmojiBinding((ConstraintLayout) view, imageView);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
