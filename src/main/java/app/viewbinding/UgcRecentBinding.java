/*
 * Binds a RelativeLayout screen holding a loading view, a refresh layout, a recycler view and a
 * title bar. bind checks five children in order and throws with the resource name of the first one
 * missing. Four of them are stored as fields. The status bar placeholder is checked but not kept.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UgcRecentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * loading, refresh, rvUgcRecent and titleUgcRecent are set once from the lookups in bind and
   * never reassigned.
   */
  @NonNull
  public final LoadingView loading;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final EpoxyRecyclerView rvUgcRecent;

  @NonNull
  public final TitleBarLayout titleUgcRecent;

  public UgcRecentBinding(@NonNull RelativeLayout rootView, @NonNull LoadingView loading,
      @NonNull SmartRefreshLayout refresh, @NonNull EpoxyRecyclerView rvUgcRecent,
      @NonNull TitleBarLayout titleUgcRecent) {
    this.rootView = rootView;
    this.loading = loading;
    this.refresh = refresh;
    this.rvUgcRecent = rvUgcRecent;
    this.titleUgcRecent = titleUgcRecent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UgcRecentBinding bind(@NonNull View rootView) {
    // The first required child that is missing breaks out with its id for the error message.
    int id;
    // Each failed lookup breaks out with id still set to its own id, so the exception names the
    // first missing child in the order below.
    missingId: {
      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The placeholder must exist for bind to succeed, but it is not passed to the constructor.
      id = R.id.placeHolderView;
      StatusBarPlaceHolderView placeHolderView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvUgcRecent;
      EpoxyRecyclerView rvUgcRecent = ViewBindings.findChildViewById(rootView, id);
      if (rvUgcRecent == null) {
        break missingId;
      }

      id = R.id.titleUgcRecent;
      TitleBarLayout titleUgcRecent = ViewBindings.findChildViewById(rootView, id);
      if (titleUgcRecent == null) {
        break missingId;
      }

      // Reaching this line means all five lookups returned non-null; the cast throws if the root
      // is not a RelativeLayout.
      return new UgcRecentBinding((RelativeLayout) rootView, loading, refresh, rvUgcRecent,
          titleUgcRecent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
