package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;

public final class UgcCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View viewClickBack;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final LinearLayout llFriendButton;

  @NonNull
  public final TextView tvChatShield;

  @NonNull
  public final TextView tvChatStranger;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView friendActionText;

  private UgcCardBinding(@NonNull RelativeLayout rootView,
      @NonNull View viewClickBack,
      @NonNull ImageView ivCloseDialog,
      @NonNull ImageView avatarImage,
      @NonNull ImageView ivReport,
      @NonNull ImageView imgAdd,
      @NonNull LinearLayout llFriendButton,
      @NonNull TextView tvChatShield,
      @NonNull TextView tvChatStranger,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView nicknameText,
      @NonNull TextView numberText,
      @NonNull TextView friendActionText) {
    this.rootView = rootView;
    this.viewClickBack = viewClickBack;
    this.ivCloseDialog = ivCloseDialog;
    this.avatarImage = avatarImage;
    this.ivReport = ivReport;
    this.imgAdd = imgAdd;
    this.llFriendButton = llFriendButton;
    this.tvChatShield = tvChatShield;
    this.tvChatStranger = tvChatStranger;
    this.recyclerView = recyclerView;
    this.nicknameText = nicknameText;
    this.numberText = numberText;
    this.friendActionText = friendActionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UgcCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgcCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ugc_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UgcCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_click_back;
      View viewClickBack = ViewBindings.findChildViewById(rootView, id);
      if (viewClickBack == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.ll_friend_button;
      LinearLayout llFriendButton = ViewBindings.findChildViewById(rootView, id);
      if (llFriendButton == null) {
        break missingId;
      }

      id = R.id.tv_chat_shield;
      TextView tvChatShield = ViewBindings.findChildViewById(rootView, id);
      if (tvChatShield == null) {
        break missingId;
      }

      id = R.id.tv_chat_stranger;
      TextView tvChatStranger = ViewBindings.findChildViewById(rootView, id);
      if (tvChatStranger == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.number_text;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.friend_action_text;
      TextView friendActionText = ViewBindings.findChildViewById(rootView, id);
      if (friendActionText == null) {
        break missingId;
      }

      return new UgcCardBinding((RelativeLayout) rootView, viewClickBack, ivCloseDialog, avatarImage, ivReport, imgAdd, llFriendButton, tvChatShield, tvChatStranger, recyclerView, nicknameText, numberText, friendActionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
