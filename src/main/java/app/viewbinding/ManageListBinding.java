/*
 * Binds a ConstraintLayout-rooted list screen holding a RecyclerView and an included title bar.
 * bind finds the RecyclerView and the title bar's root by id and throws a NullPointerException
 * naming the first missing id. It then passes the title bar view to TitleBarBinding4.bind and
 * stores the result as a nested binding.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class ManageListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBarBinding4 titleBar;

    public ManageListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull TitleBarBinding4 titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ManageListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A failed lookup leaves id on the missing view and breaks out. The nested bind call runs
        // only after both ids are found, and nothing here catches an exception it throws.
        missingId: {
            id = R.id.rvManageList;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            // Looked up as a plain View because it is only handed on to the nested binding, not
            // stored itself.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            TitleBarBinding4 binding4 = TitleBarBinding4.bind(titleBar);

            return new ManageListBinding((ConstraintLayout) rootView, recyclerView, binding4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
