/*
 * Binds a ConstraintLayout-rooted list screen with a SmartRefreshLayout, a restart Button, a
 * RecyclerView and a LoadingView, and can inflate R.layout.refresh_list4 itself. bind looks up
 * refreshLayout, restart, rv and loading_view in that order and throws a NullPointerException
 * naming the first one that is absent. inflate hands the inflated root to bind.
 */
package app.viewbinding;

import android.view.View;
import com.meta.box.ui.view.LoadingView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Binding for a list layout with a refresh layout, a restart button and recyclerView; bind requires all
 * three.
 */
public final class RefreshListBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Button restart;

  /**
   * Filled from the child with id rv, not from an id matching the field name.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadingView loadingView;

  public RefreshListBinding4(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Button restart,
      @NonNull RecyclerView recyclerView, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.restart = restart;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding4 bind(@NonNull View rootView) {
    // id records which lookup is running, so the failure path can report it.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout =
          (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.restart;
      Button restart = (Button) ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // No cast is written here; findChildViewById's generic return type is inferred as
      // LoadingView, so a view of another type under this id still throws ClassCastException at
      // this assignment.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // All four children are confirmed non-null before the root is cast to ConstraintLayout.
      return new RefreshListBinding4((ConstraintLayout) rootView, refreshLayout, restart, recyclerView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RefreshListBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view, which is what bind
    // expects. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.refresh_list4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
