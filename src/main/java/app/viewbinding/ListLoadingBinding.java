/*
 * Besides bind, offers inflate entry points that build the view tree from the fragment_rank_list
 * layout and then bind it, so a caller either passes an existing root or lets this class inflate
 * one. bind throws a NullPointerException naming the first child id it cannot find, and inflate
 * adds the root to a parent only when asked.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Same three kinds of child as LoadingRefreshBinding2 on a FrameLayout root. Here they are found
 * under the ids listview, loading and refresh and stored as listView, loading and
 * refreshLayout.
 */
public final class ListLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ListLoadingBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listView,
      @NonNull LoadingView loading, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.loading = loading;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listview;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ListLoadingBinding((FrameLayout) rootView, listView, loading, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Shorthand with no parent: the inflated root gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root can take its layout params; attaching is always
    // deferred, since the inflater's own attach would return the parent rather than the root that
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_rank_list, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout whose root is not a FrameLayout, or that lacks one of the ids, fails here in bind
    // rather than during inflation.
    return bind(root);
  }
}
