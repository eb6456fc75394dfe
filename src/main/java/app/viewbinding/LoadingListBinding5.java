/*
 * Binds a screen laid out in a ConstraintLayout root with a loading view, an Epoxy recycler view,
 * a SmartRefreshLayout and a title bar. The inflate overloads inflate loading_list5 and delegate
 * to bind. bind looks up all four children in a fixed order and either returns the binding or
 * throws a NullPointerException naming the first child not found. Every child found is stored, so
 * each field is guaranteed non-null once a binding exists.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class LoadingListBinding5 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final EpoxyRecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TitleBarLayout titleBar;

    public LoadingListBinding5(@NonNull ConstraintLayout constraintLayout, @NonNull LoadingView loadingView, @NonNull EpoxyRecyclerView epoxyRecyclerView, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleBarLayout titleBarLayout) {
        this.root = constraintLayout;
        this.loadingView = loadingView;
        this.recyclerView = epoxyRecyclerView;
        this.swipeRefreshLayout = smartRefreshLayout;
        this.titleBar = titleBarLayout;
    }

    @NonNull
    public static LoadingListBinding5 bind(@NonNull View view) {
        String resourceName;
        // id is reassigned before each lookup. If, for example, recyclerView is found but
        // swipeRefreshLayout is not, the error names swipeRefreshLayout and titleBar is never
        // searched.
        int id = R.id.loadingView;
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, id);
        if (loadingView != null) {
            id = R.id.recyclerView;
            EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, id);
            if (epoxyRecyclerView != null) {
                id = R.id.swipeRefreshLayout;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                if (smartRefreshLayout != null) {
                    id = R.id.titleBar;
                    TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(view, id);
                    if (titleBarLayout != null) {
                        // The root passed to bind must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new LoadingListBinding5((ConstraintLayout) view, loadingView, epoxyRecyclerView, smartRefreshLayout, titleBarLayout);
                    }
                }
            }
        }
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

  @NonNull
  public static LoadingListBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the view is created detached, without container layout
    // params, and bind runs on it directly.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingListBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent may be null only when attachToParent is false, because addView is invoked on it
    // otherwise.
    View root = inflater.inflate(R.layout.loading_list5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child in the inflated layout surfaces here as the NullPointerException thrown by
    // bind.
    return bind(root);
  }
}
