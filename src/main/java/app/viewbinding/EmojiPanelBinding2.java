/*
 * Binds a ConstraintLayout-rooted emoji panel and keeps the root and img_emoji. bind also requires
 * img_emoji_delete to be present but stores no field for it.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class EmojiPanelBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgEmoji;

    public EmojiPanelBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView imgEmoji) {
        this.rootView = rootView;
        this.imgEmoji = imgEmoji;
    }

    @NonNull
    public static EmojiPanelBinding2 bind(@NonNull View view) {
        int i = R.id.img_emoji;
        ImageView imgEmoji = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imgEmoji != null) {
            // The delete id is held in its own local and copied into i only when its lookup fails.
            // The message therefore names img_emoji when that view is absent, and img_emoji_delete
            // otherwise.
            int deleteId = R.id.img_emoji_delete;
            if (((ImageView) ViewBindings.findChildViewById(view, deleteId)) != null) {
                // The root is cast only after both children are found.
                return new EmojiPanelBinding2((ConstraintLayout) view, imgEmoji);
            }
            i = deleteId;
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
