/*
 * Binds an already inflated view to typed references for its seven required children, keeping the
 * root as a plain View so no layout type is demanded of it. The static bind looks the children up
 * in a fixed order and stops at the first that is absent, throwing with that ID's resource name.
 * If all seven are found, the constructor stores them. getRoot then returns the same root that was
 * passed to bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class ChatExpandTabBinding2 implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View ivChatUnread;

  @NonNull
  public final ImageView ivMgsExpandTabFriend;

  @NonNull
  public final ImageView ivMgsExpandTabRoom;

  @NonNull
  public final RelativeLayout mgsExpandTabFriend;

  @NonNull
  public final RelativeLayout mgsExpandTabRoom;

  @NonNull
  public final AppCompatTextView tvMgsExpandTabFriend;

  @NonNull
  public final AppCompatTextView tvMgsExpandTabRoom;

  public ChatExpandTabBinding2(@NonNull View rootView, @NonNull View ivChatUnread,
      @NonNull ImageView ivMgsExpandTabFriend, @NonNull ImageView ivMgsExpandTabRoom,
      @NonNull RelativeLayout mgsExpandTabFriend, @NonNull RelativeLayout mgsExpandTabRoom,
      @NonNull AppCompatTextView tvMgsExpandTabFriend,
      @NonNull AppCompatTextView tvMgsExpandTabRoom) {
    this.rootView = rootView;
    this.ivChatUnread = ivChatUnread;
    this.ivMgsExpandTabFriend = ivMgsExpandTabFriend;
    this.ivMgsExpandTabRoom = ivMgsExpandTabRoom;
    this.mgsExpandTabFriend = mgsExpandTabFriend;
    this.mgsExpandTabRoom = mgsExpandTabRoom;
    this.tvMgsExpandTabFriend = tvMgsExpandTabFriend;
    this.tvMgsExpandTabRoom = tvMgsExpandTabRoom;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatExpandTabBinding2 bind(@NonNull View rootView) {
    // Set before every lookup, so when a break leaves the labeled block it still holds the ID of
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.ivChatUnread;
      // findChildViewById is generic, so assigning its result to a typed local inserts a cast. A
      // view with this ID but of another type throws ClassCastException here and never reaches the
      // missing-ID message.
      View ivChatUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivChatUnread == null) {
        break missingId;
      }

      id = R.id.ivMgsExpandTabFriend;
      ImageView ivMgsExpandTabFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivMgsExpandTabFriend == null) {
        break missingId;
      }

      id = R.id.ivMgsExpandTabRoom;
      ImageView ivMgsExpandTabRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivMgsExpandTabRoom == null) {
        break missingId;
      }

      id = R.id.mgsExpandTabFriend;
      RelativeLayout mgsExpandTabFriend = ViewBindings.findChildViewById(rootView, id);
      if (mgsExpandTabFriend == null) {
        break missingId;
      }

      id = R.id.mgsExpandTabRoom;
      RelativeLayout mgsExpandTabRoom = ViewBindings.findChildViewById(rootView, id);
      if (mgsExpandTabRoom == null) {
        break missingId;
      }

      id = R.id.tvMgsExpandTabFriend;
      AppCompatTextView tvMgsExpandTabFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvMgsExpandTabFriend == null) {
        break missingId;
      }

      id = R.id.tvMgsExpandTabRoom;
      AppCompatTextView tvMgsExpandTabRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvMgsExpandTabRoom == null) {
        break missingId;
      }

      return new ChatExpandTabBinding2(rootView, ivChatUnread, ivMgsExpandTabFriend, ivMgsExpandTabRoom, mgsExpandTabFriend, mgsExpandTabRoom, tvMgsExpandTabFriend, tvMgsExpandTabRoom);
    }
    // Example: if ivChatUnread and both image views are found but mgsExpandTabFriend is not, id
    // still holds R.id.mgsExpandTabFriend, so the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
