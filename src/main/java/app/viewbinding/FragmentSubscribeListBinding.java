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

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Binds a titled, refreshable list with a loading view; all four children are required and kept as
 * fields.
 */
public final class FragmentSubscribeListBinding implements ViewBinding {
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

    public FragmentSubscribeListBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingView loadingView, @NonNull EpoxyRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleBarLayout titleBar) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSubscribeListBinding bind(@NonNull View view) {
        int i = R.id.loading_view;
        LoadingView loadingView = ViewBindings.findChildViewById(view, i);
        if (loadingView != null) {
            i = R.id.recyclerView;
            // This ID must resolve to an EpoxyRecyclerView; a plain RecyclerView under it throws
            // ClassCastException on assignment.
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R.id.refresh_layout;
                SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, i);
                if (refreshLayout != null) {
                    i = R.id.title_bar;
                    TitleBarLayout titleBar = ViewBindings.findChildViewById(view, i);
                    if (titleBar != null) {
                        // Reached only when all four lookups succeeded; the root must be a
                        // ConstraintLayout.
                        return new FragmentSubscribeListBinding((ConstraintLayout) view, loadingView, recyclerView, refreshLayout, titleBar);
                    }
                }
            }
        }
        // If both refresh_layout and title_bar are missing, only refresh_layout is named.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

  @NonNull
  public static FragmentSubscribeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscribe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
