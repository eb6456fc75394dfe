package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class DialogGameDetailShareCircleSearchResultBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RecyclerView resultListView;

  public DialogGameDetailShareCircleSearchResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LoadingView loading, @NonNull RecyclerView resultListView) {
    this.rootView = rootView;
    this.loading = loading;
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
  public static DialogGameDetailShareCircleSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.result_listview;
      RecyclerView resultListView = ViewBindings.findChildViewById(rootView, id);
      if (resultListView == null) {
        break missingId;
      }

      return new DialogGameDetailShareCircleSearchResultBinding((CoordinatorLayout) rootView, loading, resultListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogGameDetailShareCircleSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameDetailShareCircleSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_game_detail_share_circle_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
