/*
 * Binds a small layout rooted at a ConstraintLayout that holds two TextViews. bind finds
 * tv_group_name and then tv_value, and builds the binding only when both exist.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class GroupValueBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvGroupName;
    @NonNull
    public final TextView tvValue;

    /**
     * Both text parameters are TextViews, so swapping them still compiles. bind passes
     * tv_group_name first and tv_value second.
     */
    public GroupValueBinding(@NonNull ConstraintLayout root, @NonNull TextView tvGroupName, @NonNull TextView tvValue) {
        this.rootView = root;
        this.tvGroupName = tvGroupName;
        this.tvValue = tvValue;
    }

    @NonNull
    public static GroupValueBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a missing one can be reported by name
        int id = R.id.tv_group_name;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.tv_value;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 != null) {
                // The root cast assumes bind was given this layout's ConstraintLayout.
                return new GroupValueBinding((ConstraintLayout) rootView, textView, textView2);
            }
        }
        // For example, if tv_group_name is found but tv_value is missing, id was already
        // reassigned, so the message names tv_value.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
