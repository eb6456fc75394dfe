/*
 * Binds a ConstraintLayout-rooted game row with an icon, like and score sections, a rating view,
 * three text views and a divider view. bind checks eleven IDs in a fixed order, including two
 * whose views are not kept, and throws with the resource name of the first one missing. Once all
 * are found, it passes nine references to the constructor, which stores several of them under
 * field names that differ from its parameters.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
import com.meta.box.ui.view.DownloadProgressButton;
import com.meta.box.ui.view.RatingView;

public final class PlayGameItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView gameIcon;

  @NonNull
  public final LinearLayout llParentLike;

  @NonNull
  public final LinearLayout llParentScore;

  @NonNull
  public final RatingView ratingView;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView gameNameText;

  @NonNull
  public final View viewPlayGameLine;

  /**
   * Parameters keep the layout's ID-based names while fields use others: ivPlayGameIcon goes to
   * gameIcon, rattingMultiGame to ratingView, tvLike to likeText, tvMultiGameRatting to ratingText
   * and tvPlayGameName to gameNameText.
   */
  public PlayGameItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivPlayGameIcon, @NonNull LinearLayout llParentLike,
      @NonNull LinearLayout llParentScore, @NonNull RatingView rattingMultiGame,
      @NonNull TextView tvLike, @NonNull TextView tvMultiGameRatting,
      @NonNull TextView tvPlayGameName, @NonNull View viewPlayGameLine) {
    this.rootView = rootView;
    this.gameIcon = ivPlayGameIcon;
    this.llParentLike = llParentLike;
    this.llParentScore = llParentScore;
    this.ratingView = rattingMultiGame;
    this.likeText = tvLike;
    this.ratingText = tvMultiGameRatting;
    this.gameNameText = tvPlayGameName;
    this.viewPlayGameLine = viewPlayGameLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayGameItemBinding bind(@NonNull View rootView) {
    // Reassigned before each of the eleven lookups, so it names the failing view after a break.
    int id;
    missingId: {
      // Required by the layout but not kept in the binding.
      id = R.id.dptPlay;
      DownloadProgressButton dptPlay = ViewBindings.findChildViewById(rootView, id);
      if (dptPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_game_icon;
      ShapeableImageView ivPlayGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayGameIcon == null) {
        break missingId;
      }

      id = R.id.ll_parent_like;
      LinearLayout llParentLike = ViewBindings.findChildViewById(rootView, id);
      if (llParentLike == null) {
        break missingId;
      }

      id = R.id.ll_parent_score;
      LinearLayout llParentScore = ViewBindings.findChildViewById(rootView, id);
      if (llParentScore == null) {
        break missingId;
      }

      id = R.id.rattingMultiGame;
      RatingView rattingMultiGame = ViewBindings.findChildViewById(rootView, id);
      if (rattingMultiGame == null) {
        break missingId;
      }

      // The cast sits after five lookups, so missing dptPlay, icon, like, score or rating views
      // are reported before a wrong root type. Any of the later five IDs is reported only if the
      // root really is a ConstraintLayout, since a wrong type throws ClassCastException here
      // first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvMultiGameRatting;
      TextView tvMultiGameRatting = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiGameRatting == null) {
        break missingId;
      }

      id = R.id.tv_play_game_name;
      TextView tvPlayGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayGameName == null) {
        break missingId;
      }

      // Required by the layout but not kept in the binding.
      id = R.id.tvSubscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.view_play_game_line;
      View viewPlayGameLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayGameLine == null) {
        break missingId;
      }

      // The constructor receives the nine kept references; dptPlay and tvSubscribe have been
      // checked but are not passed on.
      return new PlayGameItemBinding(root, ivPlayGameIcon, llParentLike, llParentScore,
          rattingMultiGame, tvLike, tvMultiGameRatting, tvPlayGameName, viewPlayGameLine);
    }
    // Example: if everything up to tv_play_game_name is found but tvSubscribe is missing, id holds
    // R.id.tvSubscribe, so the message names a view that has no field in this binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
