/*
 * Binds an already-inflated view tree, rooted at a ConstraintLayout, to final typed fields: two
 * TextViews, a RecyclerView, a SmartRefreshLayout and a LoadingView. The static bind method looks
 * up each child by id and creates the holder only after all five are found. If any child is
 * absent, it throws instead, naming the first missing id. Callers inflate the layout themselves
 * and pass its root to bind.
 */
package app.viewbinding;

import android.view.View;
import com.meta.box.ui.view.LoadingView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final TextView layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Stores the references without checking them, so only bind guarantees that each one really came
   * from rootView's tree.
   */
  public HistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView historyTitle,
      @NonNull TextView layoutEmpty, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.historyTitle = historyTitle;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same ConstraintLayout that bind cast and stored, which is the root the caller
    // passed in.
    return rootView;
  }

  @NonNull
  public static HistoryBinding bind(@NonNull View rootView) {
    // Every child is required; the id of the first missing one is reported.
    int id;
    // The shared id variable is set before each lookup, so a break leaves it holding the id that
    // failed; if history_title is found but layout_empty is not, the message names layout_empty
    // and the three later lookups never run.
    missingId: {
      id = R.id.history_title;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      TextView layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException rather than a missing-view message.
      return new HistoryBinding((ConstraintLayout) rootView, historyTitle, layoutEmpty,
          recyclerView, refreshLayout, loadingView);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
