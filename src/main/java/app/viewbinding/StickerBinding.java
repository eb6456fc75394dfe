/*
 * Wraps an inflated ConstraintLayout that must contain a view with the ID iv_sticker. bind checks
 * that this child exists but keeps only the root, so the binding exposes nothing besides getRoot.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class StickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public StickerBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static StickerBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        missingId: {
            id = R.id.iv_sticker;
            // Found only to prove it exists; the image view is not passed to the constructor.
            ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
            if (ivSticker == null) {
                break missingId;
            }

            // Only the root is stored; if this line is reached, iv_sticker was found.
            return new StickerBinding((ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
