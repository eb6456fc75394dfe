/*
 * Binds a view tree whose ConstraintLayout root holds a user avatar ImageView and a TextView for a
 * number. bind is the only way in: it looks up both children by id and either returns the binding
 * or throws a NullPointerException naming the first absent child.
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

public final class RoomUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRoomUserAvatar;

  @NonNull
  public final TextView tvRoomUserNumber;

  public RoomUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRoomUserAvatar,
      @NonNull TextView tvRoomUserNumber) {
    this.rootView = rootView;
    this.ivRoomUserAvatar = ivRoomUserAvatar;
    this.tvRoomUserNumber = tvRoomUserNumber;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomUserBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The avatar is checked first. If both children are missing, the message names
      // iv_room_user_avatar and tv_room_user_number is never looked up.
      id = R.id.iv_room_user_avatar;
      ImageView ivRoomUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_room_user_number;
      TextView tvRoomUserNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomUserNumber == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups succeed; any other root type fails
      // with a ClassCastException.
      return new RoomUserBinding((ConstraintLayout) rootView, ivRoomUserAvatar,
          tvRoomUserNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
