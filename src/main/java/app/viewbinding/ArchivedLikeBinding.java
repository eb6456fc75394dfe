/*
 * Holds typed references to the views of a layout with a RelativeLayout root: a title bar, a
 * loading view, a progress bar, a list and a text label inside a nested RelativeLayout. The static
 * bind method looks up each required child by resource ID in a fixed order. It either builds an
 * instance from them or throws, naming the first ID it could not find. getRoot then returns the
 * same root view that was passed to bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;

public final class ArchivedLikeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flBuild;

  @NonNull
  public final LoadingView loadingArchivedILike;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView rvArchivedILike;

  @NonNull
  public final TitleBarLayout titleArchivedILike;

  @NonNull
  public final TextView tvBuild;

  /**
   * Stores the given views without checking them; only bind guarantees that each one was actually
   * found.
   */
  public ArchivedLikeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout flBuild,
      @NonNull LoadingView loadingArchivedILike, @NonNull ProgressBar pb,
      @NonNull RecyclerView rvArchivedILike, @NonNull TitleBarLayout titleArchivedILike,
      @NonNull TextView tvBuild) {
    this.rootView = rootView;
    this.flBuild = flBuild;
    this.loadingArchivedILike = loadingArchivedILike;
    this.pb = pb;
    this.rvArchivedILike = rvArchivedILike;
    this.titleArchivedILike = titleArchivedILike;
    this.tvBuild = tvBuild;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchivedLikeBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so when a break leaves the labeled block, the code
    // after it knows which view was missing.
    int id;
    missingId: {
      id = R.id.fl_build;
      RelativeLayout flBuild = ViewBindings.findChildViewById(rootView, id);
      if (flBuild == null) {
        break missingId;
      }

      id = R.id.loadingArchivedILike;
      LoadingView loadingArchivedILike = ViewBindings.findChildViewById(rootView, id);
      if (loadingArchivedILike == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.placeHolderView;
      StatusBarPlaceHolderView placeHolderView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderView == null) {
        break missingId;
      }

      id = R.id.rvArchivedILike;
      RecyclerView rvArchivedILike = ViewBindings.findChildViewById(rootView, id);
      if (rvArchivedILike == null) {
        break missingId;
      }

      id = R.id.titleArchivedILike;
      TitleBarLayout titleArchivedILike = ViewBindings.findChildViewById(rootView, id);
      if (titleArchivedILike == null) {
        break missingId;
      }

      id = R.id.tv_build;
      TextView tvBuild = ViewBindings.findChildViewById(rootView, id);
      if (tvBuild == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. A root lacking a child therefore
      // fails with the NullPointerException below, whatever its type, while a root of the wrong
      // type that has all its children throws ClassCastException here.
      return new ArchivedLikeBinding((RelativeLayout) rootView, flBuild, loadingArchivedILike, pb,
          rvArchivedILike, titleArchivedILike, tvBuild);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name; for example, a
    // missing tv_build yields a message ending in id/tv_build.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
