/*
 * Binds a LinearLayout-rooted layout that holds a loading view, two lists and a
 * SmartRefreshLayout, and can also inflate that layout itself. The inflate overloads inflate
 * R.layout.fragment_home_tab_game without attaching it, add the result to the parent when asked,
 * and then call bind. bind looks up the four children in a fixed order and throws a
 * NullPointerException naming the first absent id.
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

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class LoadingListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final WrapRecyclerView recyclerViewLabel;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  /** The same view as swipeRefreshLayout; some callers name it refreshLayout. */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public LoadingListBinding(@NonNull LinearLayout rootView, @NonNull LoadingView loadingView,
      @NonNull WrapRecyclerView recyclerViewLabel, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerViewLabel = recyclerViewLabel;
    this.rv = rv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    // Set from the field just assigned rather than from a parameter, so the two fields cannot
    // differ within one binding.
    this.refreshLayout = this.swipeRefreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingListBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the exception after the block names the child that was
    // not found.
    int id;
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view_label;
      WrapRecyclerView recyclerViewLabel =
          (WrapRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLabel == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SmartRefreshLayout swipeRefreshLayout =
          (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new LoadingListBinding((LinearLayout) rootView, loadingView, recyclerViewLabel, rv,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoadingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root itself, which is
    // what bind needs; a true flag would return the parent instead. When attachToParent is true,
    // parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_home_tab_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind casts this root to LinearLayout, so the inflated layout's top element must be a
    // LinearLayout or subclass.
    return bind(root);
  }
}
