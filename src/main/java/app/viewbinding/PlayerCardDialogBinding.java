/*
 * Wraps an inflated player card dialog layout whose root is a RelativeLayout, exposing the player
 * head image, name, number, description, chat shield and stranger texts, add, close and report
 * images, friend button and a click-back view. bind checks fourteen child ids in order and throws
 * with the name of the first one missing; only then does it build the binding, which keeps eleven
 * of them.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class PlayerCardDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final LinearLayout friendButton;

  @NonNull
  public final TextView chatShieldText;

  @NonNull
  public final TextView chatStrangerText;

  @NonNull
  public final View clickBackView;

  @NonNull
  public final AppCompatImageView playerHeadImage;

  @NonNull
  public final ImageView reportImage;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView userNumberText;

  /**
   * Image views precede the friend button, text views and click-back view in this parameter list,
   * unlike the field order; bind must pass arguments in exactly this sequence.
   */
  public PlayerCardDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addImage,
      @NonNull ImageView closeImage, @NonNull AppCompatImageView playerHeadImage,
      @NonNull ImageView reportImage, @NonNull LinearLayout friendButton,
      @NonNull TextView chatShieldText, @NonNull TextView chatStrangerText,
      @NonNull TextView descText, @NonNull TextView userNameText,
      @NonNull TextView userNumberText, @NonNull View clickBackView) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.closeImage = closeImage;
    this.descText = descText;
    this.friendButton = friendButton;
    this.chatShieldText = chatShieldText;
    this.chatStrangerText = chatStrangerText;
    this.clickBackView = clickBackView;
    this.playerHeadImage = playerHeadImage;
    this.reportImage = reportImage;
    this.userNameText = userNameText;
    this.userNumberText = userNumberText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerCardDialogBinding bind(@NonNull View rootView) {
    int id;
    // id carries the id of the lookup in progress out of the block on a break, so a missing
    // ivReport, say, produces a message naming ivReport, with every earlier id already found.
    missingId: {
      id = R.id.cl_player_card;
      // cl_player_card, ll_button and rl_ugc_user must be present and of the assigned types,
      // ConstraintLayout and LinearLayout, or bind fails, though the binding keeps none of them as
      // fields.
      ConstraintLayout clPlayerCard = ViewBindings.findChildViewById(rootView, id);
      if (clPlayerCard == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_player_head;
      // Typed as AppCompatImageView, so an iv_player_head of another view class gives a
      // ClassCastException here rather than a missing-id exception.
      AppCompatImageView playerHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (playerHeadImage == null) {
        break missingId;
      }

      id = R.id.ivReport;
      ImageView reportImage = ViewBindings.findChildViewById(rootView, id);
      if (reportImage == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.ll_friend_button;
      LinearLayout friendButton = ViewBindings.findChildViewById(rootView, id);
      if (friendButton == null) {
        break missingId;
      }

      id = R.id.rl_ugc_user;
      LinearLayout ugcUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (ugcUserLayout == null) {
        break missingId;
      }

      id = R.id.tv_chat_shield;
      TextView chatShieldText = ViewBindings.findChildViewById(rootView, id);
      if (chatShieldText == null) {
        break missingId;
      }

      id = R.id.tv_chat_stranger;
      TextView chatStrangerText = ViewBindings.findChildViewById(rootView, id);
      if (chatStrangerText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.tv_user_number;
      TextView userNumberText = ViewBindings.findChildViewById(rootView, id);
      if (userNumberText == null) {
        break missingId;
      }

      id = R.id.viewClickBack;
      View clickBackView = ViewBindings.findChildViewById(rootView, id);
      if (clickBackView == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type throws ClassCastException
      // after all children were found.
      return new PlayerCardDialogBinding((RelativeLayout) rootView, addImage, closeImage,
          playerHeadImage, reportImage, friendButton, chatShieldText, chatStrangerText, descText,
          userNameText, userNumberText, clickBackView);
    }
    // Resolved only on failure, so the resource name lookup costs nothing on the normal path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
