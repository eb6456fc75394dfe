/*
 * Binds a chat and floating-ball overlay layout with a ConstraintLayout root and exposes its chat
 * panels, avatars, unread dots, message texts, ball containers and a nested user-info binding.
 * bind walks twenty-two required ids in a set order. Each time it sets id, looks the view up under
 * the root and breaks out on null, so the error names the first absent view. Six of the lookups
 * (icon233, iconQuiteGame, ivMgsMember, ivTopArrow, quiteGame, tvQuite) only decide whether bind
 * succeeds. The constructor receives the other sixteen plus the root, with v_user wrapped by
 * UserInfoItemBinding.bind first.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class MessageChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout newChatLayout;

  @NonNull
  public final ConstraintLayout privateNewChatLayout;

  @NonNull
  public final ImageView messageSwitchImage;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Typed as a plain View, so a widget of any kind with id ivChatUnread satisfies the lookup.
   */
  @NonNull
  public final View chatUnreadDot;

  @NonNull
  public final AppCompatImageView msgExitIcon;

  /**
   * Like chatUnreadDot, kept as a plain View; it is found under id ivMgsUnread.
   */
  @NonNull
  public final View msgUnreadDot;

  @NonNull
  public final ImageView privateAvatarImage;

  @NonNull
  public final ImageView privateTopArrow;

  /**
   * Found under ordinaryFloatBall. The generic lookup casts at assignment, so a different widget
   * type at that id fails with ClassCastException rather than with the missing-id error.
   */
  @NonNull
  public final MotionLayout floatBallLayout;

  @NonNull
  public final TextView messageContentText;

  @NonNull
  public final TextView privateMessageContentText;

  @NonNull
  public final ConstraintLayout messageBallLayout;

  @NonNull
  public final FrameLayout msgExitBallLayout;

  @NonNull
  public final FrameLayout msgMemberBallLayout;

  /**
   * Holds the result of UserInfoItemBinding.bind on the v_user view rather than that view itself.
   */
  @NonNull
  public final UserInfoItemBinding UserInfoBinding;

  public MessageChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout newChatLayout, @NonNull ConstraintLayout privateNewChatLayout,
      @NonNull ImageView messageSwitchImage, @NonNull ImageView avatarImage,
      @NonNull View chatUnreadDot, @NonNull AppCompatImageView msgExitIcon,
      @NonNull View msgUnreadDot, @NonNull ImageView privateAvatarImage,
      @NonNull ImageView privateTopArrow, @NonNull MotionLayout floatBallLayout,
      @NonNull TextView messageContentText, @NonNull TextView privateMessageContentText,
      @NonNull ConstraintLayout messageBallLayout, @NonNull FrameLayout msgExitBallLayout,
      @NonNull FrameLayout msgMemberBallLayout, @NonNull UserInfoItemBinding UserInfoBinding) {
    this.rootView = rootView;
    this.newChatLayout = newChatLayout;
    this.privateNewChatLayout = privateNewChatLayout;
    this.messageSwitchImage = messageSwitchImage;
    this.avatarImage = avatarImage;
    this.chatUnreadDot = chatUnreadDot;
    this.msgExitIcon = msgExitIcon;
    this.msgUnreadDot = msgUnreadDot;
    this.privateAvatarImage = privateAvatarImage;
    this.privateTopArrow = privateTopArrow;
    this.floatBallLayout = floatBallLayout;
    this.messageContentText = messageContentText;
    this.privateMessageContentText = privateMessageContentText;
    this.messageBallLayout = messageBallLayout;
    this.msgExitBallLayout = msgExitBallLayout;
    this.msgMemberBallLayout = msgMemberBallLayout;
    this.UserInfoBinding = UserInfoBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and lands on the error path with id still set to
    // the failing resource.
    missingId: {
      id = R.id.clNewChat;
      ConstraintLayout newChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (newChatLayout == null) {
        break missingId;
      }

      id = R.id.clPrivateNewChat;
      ConstraintLayout privateNewChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateNewChatLayout == null) {
        break missingId;
      }

      id = R.id.icon233;
      ImageView icon233Image = ViewBindings.findChildViewById(rootView, id);
      if (icon233Image == null) {
        break missingId;
      }

      // Example: if icon233 is found but iconQuiteGame is not, the break leaves id equal to
      // R.id.iconQuiteGame, and the exception message names that resource.
      id = R.id.iconQuiteGame;
      ImageView quiteGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (quiteGameIcon == null) {
        break missingId;
      }

      id = R.id.img_message_switch;
      ImageView messageSwitchImage = ViewBindings.findChildViewById(rootView, id);
      if (messageSwitchImage == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ivChatUnread;
      View chatUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (chatUnreadDot == null) {
        break missingId;
      }

      // ivMgsExit is read as AppCompatImageView, a narrower type than the ImageView used for most
      // icons here, so the layout must supply that class or a subclass.
      id = R.id.ivMgsExit;
      AppCompatImageView msgExitIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgExitIcon == null) {
        break missingId;
      }

      id = R.id.ivMgsMember;
      AppCompatImageView ivMgsMember = ViewBindings.findChildViewById(rootView, id);
      if (ivMgsMember == null) {
        break missingId;
      }

      id = R.id.ivMgsUnread;
      View msgUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (msgUnreadDot == null) {
        break missingId;
      }

      id = R.id.ivPrivateAvatar;
      ImageView privateAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (privateAvatarImage == null) {
        break missingId;
      }

      id = R.id.ivPrivateTopArrow;
      ImageView privateTopArrow = ViewBindings.findChildViewById(rootView, id);
      if (privateTopArrow == null) {
        break missingId;
      }

      id = R.id.ivTopArrow;
      ImageView ivTopArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTopArrow == null) {
        break missingId;
      }

      id = R.id.ordinaryFloatBall;
      MotionLayout floatBallLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatBallLayout == null) {
        break missingId;
      }

      id = R.id.quiteGame;
      ConstraintLayout quiteGame = ViewBindings.findChildViewById(rootView, id);
      if (quiteGame == null) {
        break missingId;
      }

      id = R.id.tvMessageContent;
      TextView messageContentText = ViewBindings.findChildViewById(rootView, id);
      if (messageContentText == null) {
        break missingId;
      }

      id = R.id.tvPrivateMessageContent;
      TextView privateMessageContentText = ViewBindings.findChildViewById(rootView, id);
      if (privateMessageContentText == null) {
        break missingId;
      }

      id = R.id.tvQuite;
      TextView tvQuite = ViewBindings.findChildViewById(rootView, id);
      if (tvQuite == null) {
        break missingId;
      }

      id = R.id.vMessageBall;
      ConstraintLayout messageBallLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageBallLayout == null) {
        break missingId;
      }

      id = R.id.vMgsExitBall;
      FrameLayout msgExitBallLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgExitBallLayout == null) {
        break missingId;
      }

      id = R.id.vMgsMemberBall;
      FrameLayout msgMemberBallLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgMemberBallLayout == null) {
        break missingId;
      }

      id = R.id.v_user;
      // Looked up as a plain View because its children are resolved by the nested binding, not
      // here.
      View vUser = ViewBindings.findChildViewById(rootView, id);
      if (vUser == null) {
        break missingId;
      }
      // Any exception thrown inside UserInfoItemBinding.bind propagates straight out of this
      // method and bypasses the missing-id message built below.
      UserInfoItemBinding binding_vUser = UserInfoItemBinding.bind(vUser);

      // Argument order must match the constructor's parameter order. Several arguments share a
      // type, so a swap would still compile and bind the wrong views.
      return new MessageChatBinding((ConstraintLayout) rootView, newChatLayout, privateNewChatLayout,
          messageSwitchImage, avatarImage, chatUnreadDot, msgExitIcon, msgUnreadDot,
          privateAvatarImage, privateTopArrow, floatBallLayout, messageContentText,
          privateMessageContentText, messageBallLayout, msgExitBallLayout, msgMemberBallLayout,
          binding_vUser);
    }
    // Reached only by a break; id then holds the first required id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
