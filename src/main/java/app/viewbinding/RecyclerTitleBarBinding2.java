/*
 * Binds a ConstraintLayout root to an EpoxyRecyclerView and a title bar, and also requires a third
 * view that it does not keep. bind checks recyclerView, title_bar and vc in that order. It returns
 * the binding only when all three are found; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.meta.box.R;
import com.meta.box.ui.view.MNPasswordEditText;
import com.meta.box.ui.view.TitleBarLayout;

public final class RecyclerTitleBarBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final TitleBarLayout titleBar;

    public RecyclerTitleBarBinding2(@NonNull ConstraintLayout rootView, @NonNull EpoxyRecyclerView recyclerView, @NonNull TitleBarLayout titleBar) {
        root = rootView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @NonNull
    public static RecyclerTitleBarBinding2 bind(@NonNull View view) {
        // The view under recyclerView is cast to EpoxyRecyclerView, so in this layout that id must
        // hold an EpoxyRecyclerView, or bind throws ClassCastException.
        int id = R.id.recyclerView;
        EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, id);
        if (epoxyRecyclerView != null) {
            // This layout uses the id title_bar, not titleBar as the other bindings do, so the two
            // ids are separate resources.
            id = R.id.title_bar;
            TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(view, id);
            if (titleBarLayout != null) {
                id = R.id.vc;
                // The view under vc must exist and must be castable to MNPasswordEditText, yet it
                // is dropped after the check and no field exposes it.
                if (((MNPasswordEditText) ViewBindings.findChildViewById(view, id)) != null) {
                    return new RecyclerTitleBarBinding2((ConstraintLayout) view, epoxyRecyclerView, titleBarLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final android.view.View getRoot() {
        return root;
    }
}
