/*
 * Binds a tab title layout whose root is a RelativeLayout. bind requires both a ConstraintLayout
 * child, cl_parent_title, and a TextView, tabTextView, and throws a NullPointerException naming
 * whichever is missing first. Only the TextView is kept in a field.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class TabTitleBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tabTextView;

    public TabTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView tabTextView) {
        this.rootView = rootView;
        this.tabTextView = tabTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TabTitleBinding bind(@NonNull View rootView) {
        // On the first missing child view, fall through and report its resource name.
        int id;
        missingId: {
            // cl_parent_title is checked first, so if both ids are absent the exception names
            // cl_parent_title.
            id = R.id.cl_parent_title;
            ConstraintLayout clParentTitle = ViewBindings.findChildViewById(rootView, id);
            if (clParentTitle == null) {
                break missingId;
            }

            id = R.id.tabTextView;
            TextView tabTextView = ViewBindings.findChildViewById(rootView, id);
            if (tabTextView == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, unlike the ConstraintLayout roots of the other
            // bindings; a root of any other type throws ClassCastException.
            return new TabTitleBinding((RelativeLayout) rootView, tabTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
