/*
 * Binds a ConstraintLayout-rooted layout holding two image views, a text view and a background
 * view. bind checks five ids in order, including a Space that must exist but is not kept. The
 * constructor stores the four kept views together with the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class MyNameImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvMyName;

    @NonNull
    public final View vBg;

    /**
     * ivDelete and ivImage share a type, so passing them in swapped order still compiles; bind
     * passes ivDelete first.
     */
    public MyNameImageBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ImageView ivDelete, @NonNull final ImageView ivImage,
            @NonNull final TextView tvMyName, @NonNull final View vBg) {
        this.root = rootView;
        this.ivDelete = ivDelete;
        this.ivImage = ivImage;
        this.tvMyName = tvMyName;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static MyNameImageBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = R.id.ivDelete;
            final ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete != null) {
                id = R.id.ivImage;
                final ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
                if (ivImage != null) {
                    // The Space is required for bind to succeed but is discarded after this check.
                    id = R.id.space;
                    final Space space = ViewBindings.findChildViewById(rootView, id);
                    if (space != null) {
                        id = R.id.tvMyName;
                        final TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
                        if (tvMyName != null) {
                            id = R.id.vBg;
                            final View vBg = ViewBindings.findChildViewById(rootView, id);
                            if (vBg != null) {
                                // The cast fails with ClassCastException if the root is not a
                                // ConstraintLayout.
                                return new MyNameImageBinding((ConstraintLayout) rootView, ivDelete,
                                        ivImage, tvMyName, vBg);
                            }
                        }
                    }
                }
            }
        }
        // Example: with ivDelete and ivImage present but no view for space, id equals R.id.space
        // and the message names it, even though no field refers to it.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
