/*
 * Binds a cover layout holding two image views, one under iv_game_detail_cover_hor and one under
 * iv_game_detail_cover_ver, beneath a ConstraintLayout root. bind looks both up in turn and builds
 * the binding only when both exist. Otherwise it throws a NullPointerException naming the first id
 * that was not found.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class GameDetailCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGameDetailCoverHor;

  @NonNull
  public final ImageView ivGameDetailCoverVer;

  public GameDetailCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGameDetailCoverHor, @NonNull ImageView ivGameDetailCoverVer) {
    this.rootView = rootView;
    this.ivGameDetailCoverHor = ivGameDetailCoverHor;
    this.ivGameDetailCoverVer = ivGameDetailCoverVer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailCoverBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves the id of the missing
    // view for the message; e.g. if only the _ver view is absent, the message names
    // iv_game_detail_cover_ver.
    missingId: {
      id = R.id.iv_game_detail_cover_hor;
      ImageView ivGameDetailCoverHor = ViewBindings.findChildViewById(rootView, id);
      if (ivGameDetailCoverHor == null) {
        break missingId;
      }

      id = R.id.iv_game_detail_cover_ver;
      ImageView ivGameDetailCoverVer = ViewBindings.findChildViewById(rootView, id);
      if (ivGameDetailCoverVer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new GameDetailCoverBinding((ConstraintLayout) rootView, ivGameDetailCoverHor,
          ivGameDetailCoverVer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
