/*
 * Wraps a bare ConstraintLayout root with no child views to look up.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootConstraintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public RootConstraintBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RootConstraintBinding bind(@NonNull View rootView) {
        // bind makes two checks, this null test and the cast below; the cast throws
        // ClassCastException for a root that is not a ConstraintLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RootConstraintBinding((ConstraintLayout) rootView);
    }
}
