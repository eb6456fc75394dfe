/*
 * Holds an image view and a text view found under a LinearLayout root; bind requires both and
 * fails on the first one that is missing.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

/** View binding for the honor view. */
public final class HonorViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView ivCommonHonorView;

    @NonNull
    public final TextView tvCommonHonorView;

    public HonorViewBinding(@NonNull final LinearLayout rootView,
            @NonNull final ImageView ivCommonHonorView, @NonNull final TextView tvCommonHonorView) {
        this.root = rootView;
        this.ivCommonHonorView = ivCommonHonorView;
        this.tvCommonHonorView = tvCommonHonorView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static HonorViewBinding bind(@NonNull final View rootView) {
        // Carries the current lookup id out of the labelled block so the failure path can name it.
        int id;
        missingId: {
            id = R.id.iv_common_honor_view;
            final ImageView ivCommonHonorView = ViewBindings.findChildViewById(rootView, id);
            if (ivCommonHonorView != null) {
                id = R.id.tv_common_honor_view;
                final TextView tvCommonHonorView = ViewBindings.findChildViewById(rootView, id);
                if (tvCommonHonorView != null) {
                    // Runs only when both lookups returned non-null; the root must be a
                    // LinearLayout or the cast throws ClassCastException.
                    return new HonorViewBinding((LinearLayout) rootView, ivCommonHonorView,
                            tvCommonHonorView);
                }
            }
        }
        // Example: a root lacking iv_common_honor_view fails here before tv_common_honor_view is
        // searched, and the message names the first id.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
