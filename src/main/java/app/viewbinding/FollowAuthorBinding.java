/*
 * Holds typed references to the views of a FrameLayout-rooted author row: an avatar, a name, a fan
 * count, a follow container with two texts, and a line. bind looks up seven ids in sequence among
 * the root's descendants. The first lookup that returns null ends the labelled block and becomes a
 * NullPointerException carrying that id's resource name. Only when all seven are found does bind
 * cast the root and call the constructor, whose parameter order differs from the field order.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class FollowAuthorBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull public final ImageView avatarImage;

  @NonNull public final TextView authorNameText;

  @NonNull public final LinearLayout followLayout;

  @NonNull public final TextView followAddText;

  @NonNull public final TextView fansCountText;

  @NonNull public final TextView followText;

  @NonNull public final View lineView;

  /**
   * Parameters are positional: followLayout comes before authorNameText, and fansCountText and
   * followText come before followAddText. Because the TextViews share a type, a swapped argument
   * still compiles.
   */
  public FollowAuthorBinding(
      @NonNull FrameLayout rootView,
      @NonNull ImageView avatarImage,
      @NonNull LinearLayout followLayout,
      @NonNull TextView authorNameText,
      @NonNull TextView fansCountText,
      @NonNull TextView followText,
      @NonNull TextView followAddText,
      @NonNull View lineView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.followLayout = followLayout;
    this.authorNameText = authorNameText;
    this.fansCountText = fansCountText;
    this.followText = followText;
    this.followAddText = followAddText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowAuthorBinding bind(@NonNull View rootView) {
    // Holds whichever id was tried last. If only tv_fans_count is absent, the message names
    // tv_fans_count, because the earlier ids succeeded and the later ones were never tried.
    int id;
    missingId:
    {
      id = R.id.iv_avatar;
      // findChildViewById infers its return type from the target variable, so a view of another
      // class under this id fails with a ClassCastException rather than returning null.
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ll_parent_follow;
      LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView authorNameText = ViewBindings.findChildViewById(rootView, id);
      if (authorNameText == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView fansCountText = ViewBindings.findChildViewById(rootView, id);
      if (fansCountText == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.tv_follow_add;
      TextView followAddText = ViewBindings.findChildViewById(rootView, id);
      if (followAddText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a FrameLayout throws
      // ClassCastException only when all seven ids were found.
      return new FollowAuthorBinding(
          (FrameLayout) rootView,
          avatarImage,
          followLayout,
          authorNameText,
          fansCountText,
          followText,
          followAddText,
          lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
