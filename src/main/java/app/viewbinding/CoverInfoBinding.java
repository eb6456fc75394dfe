/*
 * Gives typed access to the views of a layout rooted at a FrameLayout. bind resolves four children
 * by id and keeps each of them as a field, while the constructor only stores what it receives.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class CoverInfoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ConstraintLayout clParentContent;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvTitle;

    /**
     * tvInfo and tvTitle are both TextView, so swapping these two arguments compiles without
     * error.
     */
    public CoverInfoBinding(@NonNull final FrameLayout rootView,
            @NonNull final ConstraintLayout clParentContent, @NonNull final ImageView ivCover,
            @NonNull final TextView tvInfo, @NonNull final TextView tvTitle) {
        this.root = rootView;
        this.clParentContent = clParentContent;
        this.ivCover = ivCover;
        this.tvInfo = tvInfo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static CoverInfoBinding bind(@NonNull final View rootView) {
        // Tracks which id is being resolved, so the exception below can name the first one not
        // found.
        int id;
        missingId: {
            id = R.id.cl_parent_content;
            final ConstraintLayout clParentContent = ViewBindings.findChildViewById(rootView, id);
            if (clParentContent != null) {
                id = R.id.iv_cover;
                final ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
                if (ivCover != null) {
                    id = R.id.tv_info;
                    final TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
                    if (tvInfo != null) {
                        id = R.id.tv_title;
                        final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            // All four lookups succeeded at this point; the cast throws
                            // ClassCastException if the root is not a FrameLayout.
                            return new CoverInfoBinding((FrameLayout) rootView, clParentContent, ivCover,
                                    tvInfo, tvTitle);
                        }
                    }
                }
            }
        }
        // Example: if cl_parent_content and iv_cover are found but tv_info is not, id is
        // R.id.tv_info and tv_title is never looked up.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
