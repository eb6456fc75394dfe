/*
 * Holds typed references to views in a chat screen layout whose root is a LinearLayout, and is
 * created only by bind on a tree the caller has already inflated. bind checks each id in a fixed
 * order and throws at the first one it cannot find, so it never returns a partly filled instance.
 * Two of the views it finds are included layouts, which bind wraps in their own binding classes,
 * so callers reach their children through the nested objects in friendPlayedCard and strangerCard.
 * The fields are final and are set once.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ly123.tes.mgs.im.panel.RongExtension;
import com.meta.box.R;
import com.meta.box.ui.view.AutoRefreshListView;
import com.meta.box.ui.view.StatusBarPlaceHolderView;

public final class ChatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding, not a view: GameCardBinding2.bind builds it from the view with id
   * friend_played_card.
   */
  @NonNull
  public final GameCardBinding2 friendPlayedCard;

  @NonNull
  public final ImageView imgChatBack;

  @NonNull
  public final ImageView imgChatMore;

  @NonNull
  public final View imrongyunUserStatus;

  @NonNull
  public final RongExtension rongExtension;

  @NonNull
  public final AutoRefreshListView rcList;

  @NonNull
  public final ImageButton rcNewMessageCount;

  @NonNull
  public final TextView rcNewMessageNumber;

  @NonNull
  public final RelativeLayout rlChatTitle;

  /**
   * A nested binding for the included view with id stranger_card, built by
   * FriendInviteItemBinding.bind.
   */
  @NonNull
  public final FriendInviteItemBinding strangerCard;

  @NonNull
  public final TextView tvChatName;

  @NonNull
  public final TextView tvFriendActiveStatus;

  /**
   * Stores its arguments without checks; bind is the path that ensures they are non-null.
   */
  public ChatBinding(@NonNull LinearLayout rootView, @NonNull GameCardBinding2 friendPlayedCard,
      @NonNull ImageView imgChatBack, @NonNull ImageView imgChatMore,
      @NonNull View imrongyunUserStatus, @NonNull RongExtension rongExtension,
      @NonNull AutoRefreshListView rcList, @NonNull ImageButton rcNewMessageCount,
      @NonNull TextView rcNewMessageNumber, @NonNull RelativeLayout rlChatTitle,
      @NonNull FriendInviteItemBinding strangerCard, @NonNull TextView tvChatName,
      @NonNull TextView tvFriendActiveStatus) {
    this.rootView = rootView;
    this.friendPlayedCard = friendPlayedCard;
    this.imgChatBack = imgChatBack;
    this.imgChatMore = imgChatMore;
    this.imrongyunUserStatus = imrongyunUserStatus;
    this.rongExtension = rongExtension;
    this.rcList = rcList;
    this.rcNewMessageCount = rcNewMessageCount;
    this.rcNewMessageNumber = rcNewMessageNumber;
    this.rlChatTitle = rlChatTitle;
    this.strangerCard = strangerCard;
    this.tvChatName = tvChatName;
    this.tvFriendActiveStatus = tvFriendActiveStatus;
  }

  /**
   * Returns the LinearLayout root; bind found every other view beneath it.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that was not found.
    int id;
    // A break from any check skips the constructor call and lands on the throw after this block.
    missingId: {
      id = R.id.friend_played_card;
      // Kept as a plain View, because only the nested binding below needs its concrete type.
      View friendPlayedCard = ViewBindings.findChildViewById(rootView, id);
      if (friendPlayedCard == null) {
        break missingId;
      }
      // The nested bind runs here, before the later lookups, so any failure inside the included
      // layout surfaces before the ids that follow are checked.
      GameCardBinding2 binding_friendPlayedCard = GameCardBinding2.bind(friendPlayedCard);

      id = R.id.img_chat_back;
      ImageView imgChatBack = ViewBindings.findChildViewById(rootView, id);
      if (imgChatBack == null) {
        break missingId;
      }

      id = R.id.img_chat_more;
      ImageView imgChatMore = ViewBindings.findChildViewById(rootView, id);
      if (imgChatMore == null) {
        break missingId;
      }

      id = R.id.imrongyun_user_status;
      View imrongyunUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (imrongyunUserStatus == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.placeHolderView;
      StatusBarPlaceHolderView placeHolderView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderView == null) {
        break missingId;
      }

      id = R.id.rc_content;
      RelativeLayout rcContent = ViewBindings.findChildViewById(rootView, id);
      if (rcContent == null) {
        break missingId;
      }

      id = R.id.rc_extension;
      // The lookup casts to RongExtension; a view of another class under this id throws
      // ClassCastException instead of taking the missing-id path.
      RongExtension rongExtension = ViewBindings.findChildViewById(rootView, id);
      if (rongExtension == null) {
        break missingId;
      }

      id = R.id.rc_list;
      AutoRefreshListView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.rc_new_message_count;
      ImageButton rcNewMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (rcNewMessageCount == null) {
        break missingId;
      }

      id = R.id.rc_new_message_number;
      TextView rcNewMessageNumber = ViewBindings.findChildViewById(rootView, id);
      if (rcNewMessageNumber == null) {
        break missingId;
      }

      id = R.id.rc_unread_message_count;
      TextView rcUnreadMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (rcUnreadMessageCount == null) {
        break missingId;
      }

      id = R.id.rc_unread_message_layout;
      LinearLayout rcUnreadMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (rcUnreadMessageLayout == null) {
        break missingId;
      }

      id = R.id.rl_chat_title;
      RelativeLayout rlChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlChatTitle == null) {
        break missingId;
      }

      id = R.id.rl_friend_status;
      RelativeLayout rlFriendStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlFriendStatus == null) {
        break missingId;
      }

      id = R.id.rong_content;
      RelativeLayout rongContent = ViewBindings.findChildViewById(rootView, id);
      if (rongContent == null) {
        break missingId;
      }

      id = R.id.stranger_card;
      View strangerCard = ViewBindings.findChildViewById(rootView, id);
      if (strangerCard == null) {
        break missingId;
      }
      // Follows the same pattern as friend_played_card: the raw view is checked for null first,
      // then handed to its own binding class.
      FriendInviteItemBinding binding_strangerCard = FriendInviteItemBinding.bind(strangerCard);

      id = R.id.tv_chat_name;
      TextView tvChatName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatName == null) {
        break missingId;
      }

      id = R.id.tv_chat_title;
      TextView tvChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTitle == null) {
        break missingId;
      }

      id = R.id.tvFriendActiveStatus;
      TextView tvFriendActiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendActiveStatus == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // passed in is not a LinearLayout.
      return new ChatBinding((LinearLayout) rootView, binding_friendPlayedCard, imgChatBack,
          imgChatMore, imrongyunUserStatus, rongExtension, rcList, rcNewMessageCount,
          rcNewMessageNumber, rlChatTitle, binding_strangerCard, tvChatName, tvFriendActiveStatus);
    }
    // Turns the failing id into a name of the form package:id/entry; if only rc_list were absent,
    // for example, the message would end in id/rc_list.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is the only result on failure, so a caller gets either a full binding or
    // nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
