/*
 * Binds a FrameLayout-rooted view holding separate sections with IDs for complete, end, failed and
 * loading states, plus several text views. bind checks nine IDs in a fixed order and gives up at
 * the first missing one, throwing with that ID's resource name. If all nine are present it casts
 * the root and passes six of the children to the constructor, which only stores them.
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
public final class LoadMoreBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView loadEarly;

  @NonNull
  public final FrameLayout loadMoreLoadCompleteView;

  @NonNull
  public final FrameLayout loadMoreLoadEndViewControlEnd;

  @NonNull
  public final FrameLayout loadMoreLoadFailView;

  @NonNull
  public final LinearLayout loadMoreLoadingView;

  @NonNull
  public final TextView endLoadMoreText;

  public LoadMoreBinding(@NonNull FrameLayout rootView, @NonNull TextView loadEarly,
      @NonNull FrameLayout loadMoreLoadCompleteView,
      @NonNull FrameLayout loadMoreLoadEndViewControlEnd,
      @NonNull FrameLayout loadMoreLoadFailView, @NonNull LinearLayout loadMoreLoadingView,
      @NonNull TextView endLoadMoreText) {
    this.rootView = rootView;
    this.loadEarly = loadEarly;
    this.loadMoreLoadCompleteView = loadMoreLoadCompleteView;
    this.loadMoreLoadEndViewControlEnd = loadMoreLoadEndViewControlEnd;
    this.loadMoreLoadFailView = loadMoreLoadFailView;
    this.loadMoreLoadingView = loadMoreLoadingView;
    this.endLoadMoreText = endLoadMoreText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreBinding bind(@NonNull View rootView) {
    // Reassigned before each of the nine lookups, so after a break it names exactly the view that
    // was absent.
    int id;
    missingId: {
      id = R.id.load_early;
      TextView loadEarly = ViewBindings.findChildViewById(rootView, id);
      if (loadEarly == null) {
        break missingId;
      }

      id = R.id.load_more_load_complete_view;
      FrameLayout loadMoreLoadCompleteView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadCompleteView == null) {
        break missingId;
      }

      id = R.id.load_more_load_end_view_control_end;
      FrameLayout loadMoreLoadEndViewControlEnd = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadEndViewControlEnd == null) {
        break missingId;
      }

      id = R.id.load_more_load_fail_view;
      FrameLayout loadMoreLoadFailView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadFailView == null) {
        break missingId;
      }

      id = R.id.load_more_loading_view;
      // Unlike the three FrameLayout sections above, this one is expected to be a LinearLayout; a
      // view of another type here throws ClassCastException.
      LinearLayout loadMoreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadingView == null) {
        break missingId;
      }

      // Required by the layout but not kept in the binding.
      id = R.id.loading_progress;
      // A null still aborts the whole bind even though the reference is dropped afterwards, so
      // removing this view from the layout makes every bind call throw.
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // Required by the layout but not kept in the binding.
      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.tv_end_load_more;
      TextView endLoadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (endLoadMoreText == null) {
        break missingId;
      }

      // Required by the layout but not kept in the binding.
      id = R.id.tv_prompt;
      TextView prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a missing child is reported
      // before a root of the wrong type.
      return new LoadMoreBinding((FrameLayout) rootView, loadEarly, loadMoreLoadCompleteView,
          loadMoreLoadEndViewControlEnd, loadMoreLoadFailView, loadMoreLoadingView,
          endLoadMoreText);
    }
    // Example: if the first five lookups succeed and loading_progress is absent, id stays
    // R.id.loading_progress, so the message names a view that has no field in this binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
