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
    public final ConstraintLayout a;
    @NonNull
    public final ImageView b;

    public EmojiPanelBinding2(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView) {
        this.a = constraintLayout;
        this.b = imageView;
    }

    /**
     * Requires img_emoji and img_emoji_delete, in that order. Only img_emoji is kept; the delete
     * image is checked for presence only.
     */
    @NonNull
    public static EmojiPanelBinding2 bind(@NonNull View view) {
        int i = R.id.img_emoji;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            int deleteId = R.id.img_emoji_delete;
            if (((ImageView) ViewBindings.findChildViewById(view, deleteId)) != null) {
                return new EmojiPanelBinding2((ConstraintLayout) view, imageView);
            }
            // The delete id lives in its own local, so it must be copied into i here, or the
            // exception would name img_emoji instead.
            i = deleteId;
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.a;
    }
}
