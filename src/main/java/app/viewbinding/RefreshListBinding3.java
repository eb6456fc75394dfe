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

/**
 * Binding for a list with a loading view, a refresh layout and a title bar. All five views are
 * required and all are kept.
 */
public final class RefreshListBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout a;
    @NonNull
    public final LoadingView b;
    @NonNull
    public final EpoxyRecyclerView c;
    @NonNull
    public final SmartRefreshLayout d;
    @NonNull
    public final TitleBarLayout e;

    public RefreshListBinding3(@NonNull ConstraintLayout constraintLayout, @NonNull LoadingView loadingView, @NonNull EpoxyRecyclerView epoxyRecyclerView, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleBarLayout titleBarLayout) {
        this.a = constraintLayout;
        this.b = loadingView;
        this.c = epoxyRecyclerView;
        this.d = smartRefreshLayout;
        this.e = titleBarLayout;
    }

    @NonNull
    public static RefreshListBinding3 bind(@NonNull View view) {
        // Checks run in the order loading_view, recyclerView, refresh_layout, title_bar. A layout
        // missing several of them reports only the first in this order.
        int id = R.id.loading_view;
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, R.id.loading_view);
        if (loadingView != null) {
            id = R.id.recyclerView;
            // The view under recyclerView must be an EpoxyRecyclerView, not a plain RecyclerView,
            // or the cast throws ClassCastException.
            EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (epoxyRecyclerView != null) {
                id = R.id.refresh_layout;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, R.id.refresh_layout);
                if (smartRefreshLayout != null) {
                    id = R.id.title_bar;
                    TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(view, R.id.title_bar);
                    if (titleBarLayout != null) {
                        // The root is cast last, so a missing child is reported before a wrong
                        // root type.
                        return new RefreshListBinding3((ConstraintLayout) view, loadingView, epoxyRecyclerView, smartRefreshLayout, titleBarLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.a;
    }
}
