/*
 * Holds typed references to the children of a layout under a ConstraintLayout root: a progress
 * bar, two image views and two error text views. bind resolves each child by id in a fixed order
 * and builds the binding only when every lookup succeeds. Otherwise it turns the id of the first
 * missing child into its resource name and throws a NullPointerException with it.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.box.R;
import com.meta.box.ui.editor.tab.avatarloading.AvatarLoadingProgressBar;

public final class AvatarLoadingBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * bind fills this from the child with id avatar_loading_progress, not from an id that matches
     * the field name.
     */
    @NonNull
    public final AvatarLoadingProgressBar avatarProgress;

    @NonNull
    public final ImageView ivMaskNew;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvErrorToast;

    @NonNull
    public final ImageView vLoadingBgNew;

    public AvatarLoadingBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarLoadingProgressBar avatarProgress, @NonNull ImageView ivMaskNew,
            @NonNull TextView tvError, @NonNull TextView tvErrorToast,
            @NonNull ImageView vLoadingBgNew) {
        this.rootView = rootView;
        this.avatarProgress = avatarProgress;
        this.ivMaskNew = ivMaskNew;
        this.tvError = tvError;
        this.tvErrorToast = tvErrorToast;
        this.vLoadingBgNew = vLoadingBgNew;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarLoadingBinding bind(@NonNull View rootView) {
        // id keeps the id of the child being looked up, for the error below.
        int id;
        // A null lookup jumps past the return to the error code after this block. The lookup order
        // decides which id is reported when several children are absent: animLoadingViewNew is
        // checked first, so it is named first.
        missingId: {
            id = R.id.animLoadingViewNew;
            LottieAnimationView animLoadingViewNew = ViewBindings.findChildViewById(rootView, id);
            if (animLoadingViewNew == null) {
                break missingId;
            }

            id = R.id.avatar_loading_progress;
            AvatarLoadingProgressBar avatarProgress = ViewBindings.findChildViewById(rootView, id);
            if (avatarProgress == null) {
                break missingId;
            }

            id = R.id.ivMaskNew;
            ImageView ivMaskNew = ViewBindings.findChildViewById(rootView, id);
            if (ivMaskNew == null) {
                break missingId;
            }

            id = R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tvErrorToast;
            TextView tvErrorToast = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorToast == null) {
                break missingId;
            }

            id = R.id.vLoadingBgNew;
            ImageView vLoadingBgNew = ViewBindings.findChildViewById(rootView, id);
            if (vLoadingBgNew == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if bind was given a
            // view of another type, and this happens only after all child lookups have already
            // succeeded.
            return new AvatarLoadingBinding((ConstraintLayout) rootView, avatarProgress, ivMaskNew,
                    tvError, tvErrorToast, vLoadingBgNew);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
