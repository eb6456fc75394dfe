/*
 * Binds an already inflated list screen whose root is a ConstraintLayout, holding a loading view,
 * an EpoxyRecyclerView, a SmartRefreshLayout and a TitleBarLayout. bind looks up four child ids in
 * order and throws a NullPointerException naming the first absent one. Otherwise it casts the root
 * and builds the binding.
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

public final class RefreshListBinding7 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under R.id.recyclerView and typed as the Epoxy subclass, so a plain RecyclerView under
     * that id makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final EpoxyRecyclerView epoxyList;

    @NonNull
    public final LoadingView loadingView;

    /**
     * Found under R.id.refresh_layout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TitleBarLayout titleBar;

    public RefreshListBinding7(@NonNull ConstraintLayout rootView,
            @NonNull LoadingView loadingView, @NonNull EpoxyRecyclerView epoxyList,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleBarLayout titleBar) {
        this.rootView = rootView;
        this.epoxyList = epoxyList;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshListBinding7 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        missingId: {
            // This layout uses loading_view, while ConversationListBinding looks up loadingView,
            // so the id must match this layout's own spelling.
            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            EpoxyRecyclerView epoxyList = ViewBindings.findChildViewById(rootView, id);
            if (epoxyList == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, with loadingView before epoxyList, not the
            // field order.
            return new RefreshListBinding7((ConstraintLayout) rootView, loadingView, epoxyList,
                    refreshLayout, titleBar);
        }
        // If only title_bar is absent, the three earlier lookups pass and the message names
        // title_bar's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
