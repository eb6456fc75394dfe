/*
 * Wraps a view that is itself a ScaleTabView as the root, with no children looked up.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meta.box.ui.home.config.ScaleTabView;

public final class ScaleTabBinding implements ViewBinding {
    @NonNull
    public final ScaleTabView rootView;

    public ScaleTabBinding(@NonNull ScaleTabView root) {
        this.rootView = root;
    }

    @NonNull
    public static ScaleTabBinding bind(@NonNull View rootView) {
        // A caller ignoring @NonNull gets a NullPointerException with the message rootView here. A
        // non-null view of any other class fails the cast with ClassCastException.
        if (rootView != null) {
            return new ScaleTabBinding((ScaleTabView) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
