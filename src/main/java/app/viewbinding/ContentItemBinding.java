/*
 * Holds direct references to the views of one content item layout, so callers read fields instead
 * of repeating id lookups. The static bind method checks that each required child id can be found
 * under a given root, then builds the binding through the constructor. getRoot hands back that
 * same root. No inflate method is offered here, so the caller inflates the layout itself and
 * passes its root to bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class ContentItemBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns this object unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivHomeGameImg;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvFollowed;

  @NonNull
  public final TextView tvGameName;

  /**
   * Stores the given views as they are, with no checks of its own; bind is the path that
   * guarantees each one was found.
   */
  public ContentItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivHomeGameImg, @NonNull TextView tvAuthorName,
      @NonNull TextView tvFollowed, @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivHomeGameImg = ivHomeGameImg;
    this.tvAuthorName = tvAuthorName;
    this.tvFollowed = tvFollowed;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Fails with NullPointerException rather than returning null, so a returned binding means every
   * looked-up child was present.
   */
  @NonNull
  public static ContentItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.item_layout_content;
      ConstraintLayout itemLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_home_game_img;
      ImageView ivHomeGameImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeGameImg == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_followed;
      TextView tvFollowed = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowed == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new ContentItemBinding((ConstraintLayout) rootView, ivAvatar, ivHomeGameImg,
          tvAuthorName, tvFollowed, tvGameName);
    }
    // Turns the numeric id still held in id into its resource name, so the message names the first
    // absent view; if only iv_avatar is missing, id is R.id.iv_avatar here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
