/*
 * Binds a LinearLayout whose single required child is a Space. With only one lookup, bind throws
 * directly instead of using a labeled block.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class SpaceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Space space;

    public SpaceBinding(@NonNull LinearLayout rootView, @NonNull Space space) {
        this.rootView = rootView;
        this.space = space;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceBinding bind(@NonNull View rootView) {
        int id = R.id.space;
        // Searches only below rootView; a root that itself carries R.id.space is not matched.
        Space space = ViewBindings.findChildViewById(rootView, id);
        if (space == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast assumes the root is a LinearLayout.
        return new SpaceBinding((LinearLayout) rootView, space);
    }
}
