/*
 * Binds a game card laid out in a ConstraintLayout: a play button, an author group with avatar,
 * name and cover, several images (game icon, home image, loading and welfare), and name, tag and
 * rank texts. bind checks fourteen children in a fixed order and keeps twelve of them. If any is
 * absent, bind leaves the labeled block and throws a NullPointerException with that view's
 * resource name. getRoot returns the root as cast during bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.DownloadProgressButton;

public final class GameDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DownloadProgressButton dptPlay;

  /**
   * Group is a ConstraintLayout helper, so changing its visibility changes that of every view it
   * references.
   */
  @NonNull
  public final Group groupAuthor;

  @NonNull
  public final ImageView ivAuthorAvatar;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final ImageView ivHomeGameImg;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivWelfare;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameTag;

  @NonNull
  public final TextView tvRankTag;

  @NonNull
  public final View vAuthorCover;

  public GameDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadProgressButton dptPlay, @NonNull Group groupAuthor,
      @NonNull ImageView ivAuthorAvatar, @NonNull ImageView ivGameIcon,
      @NonNull ImageView ivHomeGameImg, @NonNull ImageView ivLoading, @NonNull ImageView ivWelfare,
      @NonNull TextView tvAuthorName, @NonNull TextView tvGameName, @NonNull TextView tvGameTag,
      @NonNull TextView tvRankTag, @NonNull View vAuthorCover) {
    this.rootView = rootView;
    this.dptPlay = dptPlay;
    this.groupAuthor = groupAuthor;
    this.ivAuthorAvatar = ivAuthorAvatar;
    this.ivGameIcon = ivGameIcon;
    this.ivHomeGameImg = ivHomeGameImg;
    this.ivLoading = ivLoading;
    this.ivWelfare = ivWelfare;
    this.tvAuthorName = tvAuthorName;
    this.tvGameName = tvGameName;
    this.tvGameTag = tvGameTag;
    this.tvRankTag = tvRankTag;
    this.vAuthorCover = vAuthorCover;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailBinding bind(@NonNull View rootView) {
    // id holds the identifier currently being looked up, which is what the error message reports
    // after a break.
    int id;
    missingId: {
      id = R.id.dptPlay;
      DownloadProgressButton dptPlay = ViewBindings.findChildViewById(rootView, id);
      if (dptPlay == null) {
        break missingId;
      }

      id = R.id.group_author;
      Group groupAuthor = ViewBindings.findChildViewById(rootView, id);
      if (groupAuthor == null) {
        break missingId;
      }

      // The root is cast here, after two lookups: a root that is not a ConstraintLayout throws
      // ClassCastException only once dptPlay and group_author are both found, otherwise the
      // missing-view error comes first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_author_avatar;
      ImageView ivAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.iv_home_game_bottom_bg;
      // iv_home_game_bottom_bg is looked up as a ConstraintLayout; it and tv_author_follow are
      // required to be present but are not stored.
      ConstraintLayout ivHomeGameBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeGameBottomBg == null) {
        break missingId;
      }

      id = R.id.iv_home_game_img;
      ImageView ivHomeGameImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeGameImg == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_welfare;
      ImageView ivWelfare = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfare == null) {
        break missingId;
      }

      id = R.id.tv_author_follow;
      TextView tvAuthorFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorFollow == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_game_tag;
      TextView tvGameTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTag == null) {
        break missingId;
      }

      id = R.id.tv_rank_tag;
      TextView tvRankTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTag == null) {
        break missingId;
      }

      id = R.id.v_author_cover;
      View vAuthorCover = ViewBindings.findChildViewById(rootView, id);
      if (vAuthorCover == null) {
        break missingId;
      }

      // Reuses rootLayout from the earlier cast rather than casting rootView again.
      return new GameDetailBinding(rootLayout, dptPlay, groupAuthor, ivAuthorAvatar, ivGameIcon, ivHomeGameImg, ivLoading, ivWelfare, tvAuthorName, tvGameName, tvGameTag, tvRankTag, vAuthorCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by break; getResourceName turns the numeric id into its full resource name for
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
