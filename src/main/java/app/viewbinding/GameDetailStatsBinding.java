/*
 * Wraps an inflated game detail stats block whose root is a ConstraintLayout, exposing the cover
 * image, title, update time, creator event tag, counts for comments, likes, players, shares and
 * play time, and four dividers. bind looks up seventeen child ids in order and throws at the first
 * one missing, naming it by resource name. After all lookups pass it casts the root and builds the
 * binding from thirteen of those views.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;

public final class GameDetailStatsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View commentCountDivider;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView creatorEventTagText;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final View playTimeDivider;

  @NonNull
  public final TextView playTimeText;

  @NonNull
  public final View playerCountDivider;

  @NonNull
  public final TextView playerCountText;

  @NonNull
  public final View shareCountDivider;

  @NonNull
  public final TextView shareCountText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView updateTimeText;

  /**
   * Parameters come grouped by type, the four divider views first, then the cover image, then the
   * text views, not in field order; because eight arguments share the TextView type, a reordering
   * mistake in bind would compile and bind wrong views.
   */
  public GameDetailStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View commentCountDivider, @NonNull View playTimeDivider,
      @NonNull View playerCountDivider, @NonNull View shareCountDivider,
      @NonNull ShapeableImageView coverImage, @NonNull TextView commentCountText,
      @NonNull TextView creatorEventTagText, @NonNull TextView likeCountText,
      @NonNull TextView playTimeText, @NonNull TextView playerCountText,
      @NonNull TextView shareCountText, @NonNull TextView titleText,
      @NonNull TextView updateTimeText) {
    this.rootView = rootView;
    this.commentCountDivider = commentCountDivider;
    this.commentCountText = commentCountText;
    this.creatorEventTagText = creatorEventTagText;
    this.coverImage = coverImage;
    this.likeCountText = likeCountText;
    this.playTimeDivider = playTimeDivider;
    this.playTimeText = playTimeText;
    this.playerCountDivider = playerCountDivider;
    this.playerCountText = playerCountText;
    this.shareCountDivider = shareCountDivider;
    this.shareCountText = shareCountText;
    this.titleText = titleText;
    this.updateTimeText = updateTimeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailStatsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and left unchanged by a break, so the failure message names the
    // first absent view in this sequence; for example, if divider_play_time is missing,
    // divider_comment_count was found and the exception names divider_play_time.
    missingId: {
      id = R.id.divider_comment_count;
      View commentCountDivider = ViewBindings.findChildViewById(rootView, id);
      if (commentCountDivider == null) {
        break missingId;
      }

      id = R.id.divider_play_time;
      View playTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (playTimeDivider == null) {
        break missingId;
      }

      id = R.id.divider_player_count;
      View playerCountDivider = ViewBindings.findChildViewById(rootView, id);
      if (playerCountDivider == null) {
        break missingId;
      }

      id = R.id.divider_share_count;
      View shareCountDivider = ViewBindings.findChildViewById(rootView, id);
      if (shareCountDivider == null) {
        break missingId;
      }

      id = R.id.siv_cover;
      // Assignment to ShapeableImageView means a siv_cover view of another class fails with
      // ClassCastException rather than a break.
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.tv_comment_count_label;
      // The five *_label text views are required like the rest, so removing one from the layout
      // makes bind throw, yet the binding has no field for them; they stay reachable through the
      // root.
      TextView commentCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_creator_event_tag;
      TextView creatorEventTagText = ViewBindings.findChildViewById(rootView, id);
      if (creatorEventTagText == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.tv_like_count_label;
      TextView likeCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (likeCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView playTimeText = ViewBindings.findChildViewById(rootView, id);
      if (playTimeText == null) {
        break missingId;
      }

      id = R.id.tv_play_time_label;
      TextView playTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (playTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_player_count;
      TextView playerCountText = ViewBindings.findChildViewById(rootView, id);
      if (playerCountText == null) {
        break missingId;
      }

      id = R.id.tv_player_count_label;
      TextView playerCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (playerCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      TextView shareCountText = ViewBindings.findChildViewById(rootView, id);
      if (shareCountText == null) {
        break missingId;
      }

      id = R.id.tv_share_count_label;
      TextView shareCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView updateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new GameDetailStatsBinding((ConstraintLayout) rootView, commentCountDivider,
          playTimeDivider, playerCountDivider, shareCountDivider, coverImage, commentCountText,
          creatorEventTagText, likeCountText, playTimeText, playerCountText, shareCountText,
          titleText, updateTimeText);
    }
    // getResourceName gives the id's full resource name, which is appended to the message before
    // the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
