/*
 * Holds typed references to the views of a layout whose root is a RelativeLayout; bind finds them
 * once and keeps them in final fields. bind looks up each required child id in a fixed order. At
 * the first one it cannot find, it turns the id it last tried into its resource name and throws.
 * Otherwise it casts the root and passes the views to the constructor, and getRoot returns that
 * same root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;

public final class ArchivedILikeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LoadingView loadingArchivedILike;

  @NonNull
  public final RecyclerView rvArchivedILike;

  @NonNull
  public final TitleBarLayout titleArchivedILike;

  public ArchivedILikeBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView loadingArchivedILike, @NonNull RecyclerView rvArchivedILike,
      @NonNull TitleBarLayout titleArchivedILike) {
    this.rootView = rootView;
    this.loadingArchivedILike = loadingArchivedILike;
    this.rvArchivedILike = rvArchivedILike;
    this.titleArchivedILike = titleArchivedILike;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchivedILikeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was missing.
    int id;
    missingId: {
      id = R.id.loadingArchivedILike;
      LoadingView loadingArchivedILike = ViewBindings.findChildViewById(rootView, id);
      if (loadingArchivedILike == null) {
        break missingId;
      }

      // A missing status bar placeholder fails bind in the same way as the other three children.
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

      // The cast assumes the root is a RelativeLayout. Any other root type raises
      // ClassCastException here, after every lookup has passed.
      return new ArchivedILikeBinding((RelativeLayout) rootView, loadingArchivedILike,
          rvArchivedILike, titleArchivedILike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
