/*
 * Binds a game list item with a ConstraintLayout root and exposes its play button, icon, like and
 * score rows, rating view, several texts and a divider line. bind looks up twelve required ids in
 * order and throws a NullPointerException naming the first missing one. The root is cast partway
 * through, right after the rating view lookup, and that cast value is what the constructor
 * receives. As a result, whether a wrong root type or a missing view is reported depends on which
 * of the first five lookups succeeded.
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

public final class PlayGameItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DownloadProgressButton playButton;

  @NonNull
  public final ShapeableImageView gameIcon;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final RatingView ratingView;

  /**
   * Found under tvDes; descriptionText2 below comes from tvDes2, and both are required.
   */
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView descriptionText2;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView gameNameText;

  @NonNull
  public final TextView subscribeText;

  /**
   * Kept as a plain View, so any widget at view_play_game_line satisfies the lookup.
   */
  @NonNull
  public final View gameLine;

  /**
   * Assigns the references directly, without validation; only bind confirms that they come from a
   * layout with these ids.
   */
  public PlayGameItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull DownloadProgressButton playButton, @NonNull ShapeableImageView gameIcon,
      @NonNull LinearLayout likeLayout, @NonNull LinearLayout scoreLayout,
      @NonNull RatingView ratingView, @NonNull TextView descriptionText,
      @NonNull TextView descriptionText2, @NonNull TextView likeText, @NonNull TextView ratingText,
      @NonNull TextView gameNameText, @NonNull TextView subscribeText, @NonNull View gameLine) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.gameIcon = gameIcon;
    this.likeLayout = likeLayout;
    this.scoreLayout = scoreLayout;
    this.ratingView = ratingView;
    this.descriptionText = descriptionText;
    this.descriptionText2 = descriptionText2;
    this.likeText = likeText;
    this.ratingText = ratingText;
    this.gameNameText = gameNameText;
    this.subscribeText = subscribeText;
    this.gameLine = gameLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayGameItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id the error reports when more than one view is missing.
      // For example, with both dptPlay and tvDes absent, the loop breaks here and the message
      // names dptPlay.
      id = R.id.dptPlay;
      DownloadProgressButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.iv_play_game_icon;
      // Typed as ShapeableImageView, so a plain ImageView at iv_play_game_icon would fail the
      // assignment with ClassCastException.
      ShapeableImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.ll_parent_like;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.ll_parent_score;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.rattingMultiGame;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      // Because the cast sits here, a root that is not a ConstraintLayout throws
      // ClassCastException only if the first five children were found. If one of them is missing,
      // the missing-id error is raised instead.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;
      id = R.id.tvDes;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvDes2;
      TextView descriptionText2 = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText2 == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.tvMultiGameRatting;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.tv_play_game_name;
      TextView gameNameText = ViewBindings.findChildViewById(rootView, id);
      if (gameNameText == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      TextView subscribeText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeText == null) {
        break missingId;
      }

      // This is the last required view; when it is found, every id has matched and the root cast
      // has already succeeded.
      id = R.id.view_play_game_line;
      View gameLine = ViewBindings.findChildViewById(rootView, id);
      if (gameLine == null) {
        break missingId;
      }

      // rootView2 is the same object as rootView, already cast, so no further type check happens
      // here.
      return new PlayGameItemBinding2(rootView2, playButton, gameIcon, likeLayout,
          scoreLayout, ratingView, descriptionText, descriptionText2, likeText, ratingText,
          gameNameText, subscribeText, gameLine);
    }
    // The error path is reached only through a break, with id set to the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
