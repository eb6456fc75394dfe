/*
 * Binds a ConstraintLayout root holding a ShapeableImageView and two TextViews. bind checks five
 * IDs in order and throws NullPointerException with the resource name of the first absent one.
 * When all are present, it passes three of the found views, together with the cast root, to the
 * constructor.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;

public final class GameCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivGameIcon;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvJoinGame;

  public GameCardBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final ShapeableImageView ivGameIcon, @NonNull final TextView tvGameName,
      @NonNull final TextView tvJoinGame) {
    this.rootView = rootView;
    this.ivGameIcon = ivGameIcon;
    this.tvGameName = tvGameName;
    this.tvJoinGame = tvJoinGame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardBinding2 bind(@NonNull final View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      // iv_bg and tv_game_hint are required by bind but not kept in the binding.
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      // ShapeableImageView comes from the Material Components library; a child with this ID of
      // another type fails the implicit cast with ClassCastException.
      ShapeableImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.tv_game_hint;
      TextView tvGameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGameHint == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_join_game;
      TextView tvJoinGame = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinGame == null) {
        break missingId;
      }

      // The root cast happens last, so missing children are reported before a root that is not a
      // ConstraintLayout triggers ClassCastException.
      return new GameCardBinding2((ConstraintLayout) rootView, ivGameIcon, tvGameName, tvJoinGame);
    }
    // For example, if the other four views are found but tv_join_game is missing, the message ends
    // in :id/tv_join_game.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
