/*
 * Binds a ConstraintLayout root to a loading view, a RecyclerView, a SmartRefreshLayout and a
 * title bar. The layout can be inflated from loading_refresh through either inflate overload, and
 * both overloads end in bind. That way, views inflated here and views passed in directly go
 * through the same check of the four ids. bind returns only when all four are found; otherwise it
 * throws a NullPointerException naming the first missing one.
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
import com.meta.box.ui.view.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class LoadingRefreshBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LoadingView lv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TitleBarLayout titleBar;

    public LoadingRefreshBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingView lv, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleBarLayout titleBar) {
        root = rootView;
        this.lv = lv;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @NonNull
    public static LoadingRefreshBinding bind(@NonNull View view) {
        // The lookup order is lv, recyclerView, sl_refresh_layout, titleBar, and id is reassigned
        // before each lookup so the error names the first id that was not found.
        int id = R.id.lv;
        LoadingView lv = (LoadingView) ViewBindings.findChildViewById(view, id);
        if (lv != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                // The view under sl_refresh_layout becomes the field refreshLayout, so searching
                // for the field name will not find the id.
                id = R.id.sl_refresh_layout;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                if (smartRefreshLayout != null) {
                    id = R.id.titleBar;
                    TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(view, id);
                    if (titleBarLayout != null) {
                        return new LoadingRefreshBinding((ConstraintLayout) view, lv, recyclerView, smartRefreshLayout, titleBarLayout);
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

  @NonNull
  public static LoadingRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and no attaching means the root gets no layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated root; with true it would return parent, and bind would
    // look in the wrong view.
    View root = inflater.inflate(R.layout.loading_refresh, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if a required child is missing, the exception is thrown after
      // root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
