/*
 * Binds a LinearLayout root to four required children: a loading view, a WrapRecyclerView, a
 * RecyclerView and a SmartRefreshLayout. bind checks them in that order and constructs the binding
 * only when all four lookups return a view; otherwise it throws a NullPointerException naming the
 * first missing id. The class has no inflate method, so callers must inflate the layout and pass
 * its root in.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LoadingSwipeRefreshBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    
    @NonNull
    public final LoadingView loadingView;
    
    @NonNull
    public final WrapRecyclerView recyclerViewLabel;
    
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final SmartRefreshLayout swipeRefreshLayout;
    
    public LoadingSwipeRefreshBinding(@NonNull LinearLayout rootView, @NonNull LoadingView loadingView, @NonNull WrapRecyclerView recyclerViewLabel, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout swipeRefreshLayout) {
        root = rootView;
        this.loadingView = loadingView;
        this.recyclerViewLabel = recyclerViewLabel;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    
    @NonNull
    public static LoadingSwipeRefreshBinding bind(@NonNull View view) {
        // The ids do not match the field names one for one: loading_view becomes loadingView,
        // recycler_view_label becomes recyclerViewLabel, rv becomes recyclerView and
        // swipe_refresh_layout becomes swipeRefreshLayout.
        int id = R.id.loading_view;
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, id);
        if (loadingView != null) {
            id = R.id.recycler_view_label;
            WrapRecyclerView wrapRecyclerView = (WrapRecyclerView) ViewBindings.findChildViewById(view, id);
            if (wrapRecyclerView != null) {
                id = R.id.rv;
                // A lookup matches by id only, so a view under rv whose class is not a
                // RecyclerView fails this cast with ClassCastException rather than producing the
                // missing-view message.
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.swipe_refresh_layout;
                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                    if (smartRefreshLayout != null) {
                        // The root is cast to LinearLayout only here, after all four children are
                        // found.
                        return new LoadingSwipeRefreshBinding((LinearLayout) view, loadingView, wrapRecyclerView, recyclerView, smartRefreshLayout);
                    }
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
