/*
 * Binds an already inflated layout whose root is a ConstraintLayout, and exposes its refresh icon
 * and create-room text as fields. bind searches the root's descendants for five ids in a fixed
 * order. It builds the binding only when all five are present. The group, the vip icon and the
 * room title must exist but are not kept. The first missing view ends the search and raises a
 * NullPointerException naming that id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class CreateVipRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRefreshVipRoom;

  @NonNull
  public final TextView tvCreateVipRoom;

  /**
   * Only stores the references and does no lookup of its own, so callers that skip bind must pass
   * views from one hierarchy themselves.
   */
  public CreateVipRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRefreshVipRoom, @NonNull TextView tvCreateVipRoom) {
    this.rootView = rootView;
    this.ivRefreshVipRoom = ivRefreshVipRoom;
    this.tvCreateVipRoom = tvCreateVipRoom;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateVipRoomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves id holding the lookup that failed. For example, if only tv_create_vip_room is
    // absent, the first three lookups succeed, id becomes R.id.tv_create_vip_room, and the message
    // names that entry.
    missingId: {
      id = R.id.group_create_ts_room_vip;
      Group groupCreatePrinoRaVip = ViewBindings.findChildViewById(rootView, id);
      if (groupCreatePrinoRaVip == null) {
        break missingId;
      }

      id = R.id.iv_refresh_vip_room;
      ImageView ivRefreshVipRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshVipRoom == null) {
        break missingId;
      }

      id = R.id.iv_user_vip_icon;
      ImageView ivUserVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVipIcon == null) {
        break missingId;
      }

      id = R.id.tv_create_vip_room;
      TextView tvCreateVipRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateVipRoom == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and that check
      // only runs after every child was found.
      return new CreateVipRoomBinding((ConstraintLayout) rootView, ivRefreshVipRoom,
          tvCreateVipRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
