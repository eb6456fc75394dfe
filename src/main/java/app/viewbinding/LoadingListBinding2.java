/*
 * Binds a ConstraintLayout root that holds a LoadingView and a RecyclerView, both required. bind
 * checks loading first and recyclerView second. When both are missing, the exception names loading
 * only, because the recyclerView lookup is never reached.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;

public final class LoadingListBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LoadingView loading;

    @NonNull
    public final RecyclerView recyclerView;

    public LoadingListBinding2(
            @NonNull ConstraintLayout rootLayout,
            @NonNull LoadingView loadingView,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootLayout = rootLayout;
        this.loading = loadingView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LoadingListBinding2 bind(@NonNull View rootView) {
        int id;
        LoadingView loadingView = ViewBindings.findChildViewById(rootView, R.id.loading);
        if (loadingView != null) {
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView != null) {
                // The cast requires rootView to be a ConstraintLayout. Finding both ids does not
                // check the root's type, so a root of another type throws ClassCastException here.
                return new LoadingListBinding2((ConstraintLayout) rootView, loadingView, recyclerView);
            } else {
                id = R.id.recyclerView;
            }
        } else {
            id = R.id.loading;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
