/*
 * Binds the mgs_room_friend layout: a RelativeLayout row with an avatar, a name, a status and an
 * invite text. bind resolves five IDs in order and throws with the first absent ID's resource
 * name. The info container ll_mgs_room_my_friend_info is required but not stored. Both inflate
 * overloads inflate the layout without attaching, optionally add it to the parent, then call bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class MgsRoomFriendBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Comes from iv_mgs_room_my_friend_avatar; the three text fields map to snake_case IDs in the
     * same way, except tvInvite.
     */
    @NonNull
    public final ImageView ivMgsRoomMyFriendAvatar;

    @NonNull
    public final AppCompatTextView tvInvite;

    @NonNull
    public final AppCompatTextView tvMgsRoomMyFriendName;

    @NonNull
    public final AppCompatTextView tvMgsRoomMyFriendStatus;

    public MgsRoomFriendBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivMgsRoomMyFriendAvatar, @NonNull AppCompatTextView tvInvite,
            @NonNull AppCompatTextView tvMgsRoomMyFriendName,
            @NonNull AppCompatTextView tvMgsRoomMyFriendStatus) {
        this.rootView = rootView;
        this.ivMgsRoomMyFriendAvatar = ivMgsRoomMyFriendAvatar;
        this.tvInvite = tvInvite;
        this.tvMgsRoomMyFriendName = tvMgsRoomMyFriendName;
        this.tvMgsRoomMyFriendStatus = tvMgsRoomMyFriendStatus;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MgsRoomFriendBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        missingId: {
            id = R.id.iv_mgs_room_my_friend_avatar;
            ImageView ivMgsRoomMyFriendAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivMgsRoomMyFriendAvatar == null) {
                break missingId;
            }

            // Checked only for presence; no field or constructor argument holds the info
            // container.
            id = R.id.ll_mgs_room_my_friend_info;
            LinearLayout llMgsRoomMyFriendInfo = ViewBindings.findChildViewById(rootView, id);
            if (llMgsRoomMyFriendInfo == null) {
                break missingId;
            }

            // The field is named tvInvite but the view comes from R.id.tvMgsRoomInvite. A layout
            // search for the field name will not find it.
            id = R.id.tvMgsRoomInvite;
            AppCompatTextView tvInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvInvite == null) {
                break missingId;
            }

            id = R.id.tv_mgs_room_my_friend_name;
            AppCompatTextView tvMgsRoomMyFriendName = ViewBindings.findChildViewById(rootView, id);
            if (tvMgsRoomMyFriendName == null) {
                break missingId;
            }

            id = R.id.tv_mgs_room_my_friend_status;
            AppCompatTextView tvMgsRoomMyFriendStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvMgsRoomMyFriendStatus == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast to RelativeLayout throws
            // ClassCastException for any other root type.
            return new MgsRoomFriendBinding((RelativeLayout) rootView, ivMgsRoomMyFriendAvatar,
                    tvInvite, tvMgsRoomMyFriendName, tvMgsRoomMyFriendStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static MgsRoomFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MgsRoomFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here keeps the inflater from attaching; the parent, when non-null, only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.mgs_room_friend, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // Any missing child is reported after the root was already added to the parent.
    return bind(root);
  }
}
