/*
 * Binds a room message item: a RelativeLayout root holding an avatar image and three text views
 * for user name, chat and add-friend. bind finds four children in order and throws with the first
 * missing child's ID. Both inflate overloads build the view from room_message_item and then call
 * bind, so inflated items go through the same checks.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class RoomMessageItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final AppCompatImageView ivAvatar;
    @NonNull
    public final AppCompatTextView tvMgsRoomAddFriend;
    @NonNull
    public final AppCompatTextView tvMgsRoomChat;
    @NonNull
    public final AppCompatTextView tvUserName;

    /**
     * Parameters are assigned to fields by position. The three text views share a type, so passing
     * them in a different order compiles but mislabels them.
     */
    public RoomMessageItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatTextView tvMgsRoomAddFriend, @NonNull AppCompatTextView tvMgsRoomChat, @NonNull AppCompatTextView tvUserName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvMgsRoomAddFriend = tvMgsRoomAddFriend;
        this.tvMgsRoomChat = tvMgsRoomChat;
        this.tvUserName = tvUserName;
    }

    @NonNull
    public static RoomMessageItemBinding bind(@NonNull View view) {
        // The avatar is found under iv_mgs_room_avatar and stored as ivAvatar.
        int id = R.id.iv_mgs_room_avatar;
        AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_mgs_room_avatar);
        if (ivAvatar != null) {
            // The root cast comes after the avatar lookup, so a root lacking the avatar reports
            // the missing view before its type is checked.
            RelativeLayout rootView = (RelativeLayout) view;
            id = R.id.tvMgsRoomAddFriend;
            AppCompatTextView tvMgsRoomAddFriend = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvMgsRoomAddFriend);
            if (tvMgsRoomAddFriend != null) {
                id = R.id.tvMgsRoomChat;
                AppCompatTextView tvMgsRoomChat = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvMgsRoomChat);
                if (tvMgsRoomChat != null) {
                    // Constructor order follows tvMgsRoomAddFriend, tvMgsRoomChat,
                    // tvMgsRoomUserName; reordering the arguments swaps the fields.
                    id = R.id.tvMgsRoomUserName;
                    AppCompatTextView tvUserName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvMgsRoomUserName);
                    if (tvUserName != null) {
                        return new RoomMessageItemBinding(rootView, ivAvatar, tvMgsRoomAddFriend, tvMgsRoomChat, tvUserName);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static RoomMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is given to the inflater only so it can make layout parameters for the root.
    // Attaching stays off here and is done below when asked.
    View root = inflater.inflate(R.layout.room_message_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
