/*
 * Wraps a FrameLayout root and exposes the same view under a second field.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Refers to the same object as rootView, since bind passes one view for both.
     */
    @NonNull
    public final FrameLayout rootAlias;

    public SimpleFrameBinding(@NonNull FrameLayout rootView,
                              @NonNull FrameLayout rootAlias) {
        this.rootView = rootView;
        this.rootAlias = rootAlias;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleFrameBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields receive this single cast. A root that is not a FrameLayout throws
        // ClassCastException here, before the constructor runs.
        FrameLayout rootAlias = (FrameLayout) rootView;

        return new SimpleFrameBinding((FrameLayout) rootView, rootAlias);
    }
}
