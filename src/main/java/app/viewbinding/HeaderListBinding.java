/*
 * Binds a ConstraintLayout-rooted header section holding a single RecyclerView, rv_header_list,
 * and throws a NullPointerException naming that id when it is absent.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class HeaderListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView rvHeaderList;

    public HeaderListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvHeaderList) {
        this.rootView = rootView;
        this.rvHeaderList = rvHeaderList;
    }

    @NonNull
    public static HeaderListBinding bind(@NonNull View view) {
        // With only one lookup, i never changes. Any failure reports rv_header_list.
        int i = R.id.rv_header_list;
        RecyclerView rvHeaderList = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (rvHeaderList != null) {
            // The cast of the root happens only after the RecyclerView is found, so a missing
            // child is reported before a wrong root type would be.
            return new HeaderListBinding((ConstraintLayout) view, rvHeaderList);
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
