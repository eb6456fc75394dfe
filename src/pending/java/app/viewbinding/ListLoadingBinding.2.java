package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;

public final class ListLoadingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView resultListView;

  public ListLoadingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView resultListView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.resultListView = resultListView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The loading view is found by R.id.loading, and the list by result_listview, not by names
   * matching the fields. Renaming either id in the layout makes bind throw. The root must be a
   * CoordinatorLayout, and the cast comes after both lookups.
   */
  @NonNull
  public static ListLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.result_listview;
      RecyclerView resultListView = ViewBindings.findChildViewById(rootView, id);
      if (resultListView == null) {
        break missingId;
      }

      return new ListLoadingBinding((CoordinatorLayout) rootView, loadingView, resultListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
