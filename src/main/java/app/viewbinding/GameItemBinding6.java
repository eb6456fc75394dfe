/*
 * Binds the views of a game item layout rooted in a ConstraintLayout into final fields. bind casts
 * the root, then looks up seven children in a fixed order, and the first missing one ends the
 * search with its resource name in a NullPointerException message. When all are present, the
 * constructor stores each reference and getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class GameItemBinding6 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout markLayout;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView gameTag;

  @NonNull
  public final TextView publishDesc;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView todayMark;

  /**
   * Stores the references only and does no lookups or checks of its own.
   */
  public GameItemBinding6(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView background,
      @NonNull ImageView icon, @NonNull RelativeLayout markLayout, @NonNull TextView gameName,
      @NonNull TextView gameTag, @NonNull TextView publishDesc, @NonNull TextView startTime,
      @NonNull TextView todayMark) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.background = background;
    this.icon = icon;
    this.markLayout = markLayout;
    this.gameName = gameName;
    this.gameTag = gameTag;
    this.publishDesc = publishDesc;
    this.startTime = startTime;
    this.todayMark = todayMark;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameItemBinding6 bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The content layout is the root itself rather than a looked-up child, so this cast throws
      // ClassCastException before any lookup if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Lookups run in this order, so if both iv_bg and tv_start are missing the message names
      // only iv_bg.
      id = R.id.iv_bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rl_parent_mark;
      RelativeLayout markLayout = ViewBindings.findChildViewById(rootView, id);
      if (markLayout == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.tv_game_tag;
      TextView gameTag = ViewBindings.findChildViewById(rootView, id);
      if (gameTag == null) {
        break missingId;
      }

      id = R.id.tv_publish_desc;
      TextView publishDesc = ViewBindings.findChildViewById(rootView, id);
      if (publishDesc == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.tv_today_mark;
      TextView todayMark = ViewBindings.findChildViewById(rootView, id);
      if (todayMark == null) {
        break missingId;
      }

      // Every argument here has been checked non-null, matching the constructor's @NonNull
      // parameters; rootView and contentLayout are the same view.
      return new GameItemBinding6((ConstraintLayout) rootView, contentLayout, background, icon,
          markLayout, gameName, gameTag, publishDesc, startTime, todayMark);
    }
    // getResourceName turns the saved numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
