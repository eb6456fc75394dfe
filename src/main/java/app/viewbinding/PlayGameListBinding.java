/*
 * Binds a RelativeLayout root holding a LoadingView, a RecyclerView and a TitleBarLayout. bind
 * checks four IDs in order, including a StatusBarPlaceHolderView that it requires but does not
 * store. It throws NullPointerException with the resource name of the first absent ID.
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

public final class PlayGameListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RecyclerView rvPlayGame;

  @NonNull
  public final TitleBarLayout title;

  public PlayGameListBinding(@NonNull final RelativeLayout rootView,
      @NonNull final LoadingView loading, @NonNull final RecyclerView rvPlayGame,
      @NonNull final TitleBarLayout title) {
    this.rootView = rootView;
    this.loading = loading;
    this.rvPlayGame = rvPlayGame;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayGameListBinding bind(@NonNull final View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // placeholder must be present for bind to succeed, though the binding keeps no field for it.
      id = R.id.placeholder;
      StatusBarPlaceHolderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.rv_play_game;
      RecyclerView rvPlayGame = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayGame == null) {
        break missingId;
      }

      // Each lookup's type comes from its variable, so a view under title that is not a
      // TitleBarLayout throws ClassCastException rather than the missing-view error.
      id = R.id.title;
      TitleBarLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a RelativeLayout fails only
      // once every child has been found.
      return new PlayGameListBinding((RelativeLayout) rootView, loading, rvPlayGame, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
