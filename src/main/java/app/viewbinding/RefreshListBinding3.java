/*
 * Binds a refreshable list screen rooted in a ConstraintLayout, with a loading view, an
 * EpoxyRecyclerView, a SmartRefreshLayout and a title bar. bind looks these up in field order and
 * builds the binding only when all four exist. Otherwise it throws with the name of the first ID
 * that came back null.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final EpoxyRecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TitleBarLayout titleBar;

    public RefreshListBinding3(@NonNull ConstraintLayout rootView, @NonNull LoadingView loadingView, @NonNull EpoxyRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleBarLayout titleBar) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @NonNull
    public static RefreshListBinding3 bind(@NonNull View view) {
        // Lookup order is loading_view, recyclerView, refresh_layout, title_bar, and id follows it
        // step by step. A layout missing both refresh_layout and title_bar therefore reports only
        // refresh_layout.
        int id = R.id.loading_view;
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, R.id.loading_view);
        if (loadingView != null) {
            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                id = R.id.refresh_layout;
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, R.id.refresh_layout);
                if (refreshLayout != null) {
                    id = R.id.title_bar;
                    // title_bar is the last required child; only when it is found does control
                    // reach the constructor.
                    TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(view, R.id.title_bar);
                    if (titleBar != null) {
                        // The root is cast here, after every child check has passed.
                        return new RefreshListBinding3((ConstraintLayout) view, loadingView, recyclerView, refreshLayout, titleBar);
                    }
                }
            }
        }
        // The message prefix is followed by the full resource name that getResourceName returns
        // for the failing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
