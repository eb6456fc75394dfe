/*
 * Binds a ConstraintLayout title bar whose views cover back, edit, more and follow actions, a
 * username, a background, and a follow-progress group with its own image and view. bind casts the
 * root first, then checks fourteen ids in a fixed order, each lookup overwriting id before it
 * runs. It leaves the labelled block at the first absent id and throws a NullPointerException
 * naming it. The found views go to a constructor whose thirteen parameters are grouped by type
 * rather than by field order, and the binding exposes them as final fields.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.StatusBarPlaceHolderView;

public final class TitleBarBinding5 implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final View backgroundView;

  @NonNull public final ImageView backImage;

  @NonNull public final ImageView editImage;

  @NonNull public final ImageView followImage;

  @NonNull public final LinearLayout followLayout;

  @NonNull public final TextView followText;

  @NonNull public final Group followProgressGroup;

  @NonNull public final View followProgressView;

  @NonNull public final ImageView followProgressImage;

  @NonNull public final Space menuSpace;

  @NonNull public final ImageView moreImage;

  @NonNull public final TextView usernameText;

  /**
   * Five ImageViews, two TextViews and two Views share types, so a positional swap among them
   * compiles. The call in bind lists them in the same order as these parameters.
   */
  public TitleBarBinding5(
      @NonNull ConstraintLayout rootView,
      @NonNull Group followProgressGroup,
      @NonNull ImageView backImage,
      @NonNull ImageView editImage,
      @NonNull ImageView followImage,
      @NonNull ImageView followProgressImage,
      @NonNull ImageView moreImage,
      @NonNull LinearLayout followLayout,
      @NonNull Space menuSpace,
      @NonNull TextView followText,
      @NonNull TextView usernameText,
      @NonNull View backgroundView,
      @NonNull View followProgressView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.backImage = backImage;
    this.editImage = editImage;
    this.followImage = followImage;
    this.followLayout = followLayout;
    this.followText = followText;
    this.followProgressGroup = followProgressGroup;
    this.followProgressView = followProgressView;
    this.followProgressImage = followProgressImage;
    this.menuSpace = menuSpace;
    this.moreImage = moreImage;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding5 bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when every child is present, and no missing-id error is reached.
    ConstraintLayout layout = (ConstraintLayout) rootView;
    // For example, if cmtb_iv_edit is absent, id was last set to it after the group and back
    // lookups succeeded. The message then names cmtb_iv_edit, and the eleven later ids are never
    // searched.
    int id;
    missingId:
    {
      id = R.id.cmtb_group_follow_progress;
      // A Group is a ConstraintLayout helper view that is found by id like any other child. Its
      // type is inferred from the variable, so a different class under this id raises
      // ClassCastException.
      Group followProgressGroup = ViewBindings.findChildViewById(rootView, id);
      if (followProgressGroup == null) {
        break missingId;
      }

      id = R.id.cmtb_iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.cmtb_iv_edit;
      ImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.cmtb_iv_follow;
      ImageView followImage = ViewBindings.findChildViewById(rootView, id);
      if (followImage == null) {
        break missingId;
      }

      id = R.id.cmtb_iv_follow_progress;
      ImageView followProgressImage = ViewBindings.findChildViewById(rootView, id);
      if (followProgressImage == null) {
        break missingId;
      }

      id = R.id.cmtb_iv_more;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.cmtb_ll_follow;
      LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.cmtb_sbphv;
      // The status-bar placeholder here and the title-bar space below must both be present for
      // bind to succeed.
      StatusBarPlaceHolderView statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.cmtb_space_menu;
      Space menuSpace = ViewBindings.findChildViewById(rootView, id);
      if (menuSpace == null) {
        break missingId;
      }

      id = R.id.cmtb_space_title_bar;
      Space titleBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSpace == null) {
        break missingId;
      }

      id = R.id.cmtb_tv_follow;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.cmtb_tv_username;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.cmtb_v_bg;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.cmtb_v_follow_progress;
      View followProgressView = ViewBindings.findChildViewById(rootView, id);
      if (followProgressView == null) {
        break missingId;
      }

      // Argument order mirrors the constructor exactly: the Group, five ImageViews, the
      // LinearLayout, the Space, two TextViews and two Views.
      return new TitleBarBinding5(
          layout,
          followProgressGroup,
          backImage,
          editImage,
          followImage,
          followProgressImage,
          moreImage,
          followLayout,
          menuSpace,
          followText,
          usernameText,
          backgroundView,
          followProgressView);
    }
    // This point is reached only through a break, so id is the absent view's id, and
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
