/*
 * Wraps a ConstraintLayout with no child views bound, so bind only checks for null and casts the
 * given view.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmptyLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public EmptyLayoutBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static EmptyLayoutBinding bind(@NonNull View rootView) {
        // This explicit check gives the exception the parameter name as its message, since there
        // are no id lookups that could fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a ConstraintLayout.
        return new EmptyLayoutBinding((ConstraintLayout) rootView);
    }
}
