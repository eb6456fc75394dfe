/*
 * Binds a FrameLayout root to children named for load-more states: a loading row, three
 * FrameLayout containers, and two TextViews. bind verifies eight children in a fixed order and
 * throws naming the first that is missing. Six of the eight become fields.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class LoadMoreBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView loadEarly;

  @NonNull
  public final FrameLayout loadCompleteView;

  @NonNull
  public final FrameLayout loadEndView;

  @NonNull
  public final FrameLayout loadFailView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView endLoadMore;

  public LoadMoreBinding2(@NonNull FrameLayout rootView, @NonNull TextView loadEarly,
      @NonNull FrameLayout loadCompleteView, @NonNull FrameLayout loadEndView,
      @NonNull FrameLayout loadFailView, @NonNull LinearLayout loadingView,
      @NonNull TextView endLoadMore) {
    this.rootView = rootView;
    this.loadEarly = loadEarly;
    this.loadCompleteView = loadCompleteView;
    this.loadEndView = loadEndView;
    this.loadFailView = loadFailView;
    this.loadingView = loadingView;
    this.endLoadMore = endLoadMore;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreBinding2 bind(@NonNull View rootView) {
    // Checks run load_early, load_more_load_complete_view, load_more_load_end_view_control_end,
    // load_more_load_fail_view, load_more_loading_view, loading_progress, tv_end_load_more,
    // tv_prompt; e.g. a layout lacking only tv_prompt passes seven checks, then throws naming
    // id/tv_prompt.
    int id;
    missingId: {
      id = R.id.load_early;
      TextView loadEarly = ViewBindings.findChildViewById(rootView, id);
      if (loadEarly == null) {
        break missingId;
      }

      id = R.id.load_more_load_complete_view;
      FrameLayout loadCompleteView = ViewBindings.findChildViewById(rootView, id);
      if (loadCompleteView == null) {
        break missingId;
      }

      id = R.id.load_more_load_end_view_control_end;
      // loadEndView takes the view whose id is load_more_load_end_view_control_end.
      FrameLayout loadEndView = ViewBindings.findChildViewById(rootView, id);
      if (loadEndView == null) {
        break missingId;
      }

      id = R.id.load_more_load_fail_view;
      FrameLayout loadFailView = ViewBindings.findChildViewById(rootView, id);
      if (loadFailView == null) {
        break missingId;
      }

      id = R.id.load_more_loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      // loading_progress and tv_prompt are required for bind to succeed but are not among the
      // constructor's arguments, so the binding has no field for them.
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.tv_end_load_more;
      TextView tvEndLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLoadMore == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The three FrameLayout arguments and the two TextView arguments could be swapped without a
      // compile error, so the order must stay matched to the constructor's parameters.
      return new LoadMoreBinding2((FrameLayout) rootView, loadEarly, loadCompleteView, loadEndView,
          loadFailView, loadingView, tvEndLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
