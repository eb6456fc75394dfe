/*
 * Binds a room panel rooted in a RelativeLayout that shows a user list, a player-count label, a
 * divider and stranger-chat controls gathered by a ConstraintLayout Group. bind looks up seven IDs
 * in a fixed order, stops at the first absent one and throws a NullPointerException carrying its
 * resource name. Five of the seven children become fields. The player-count container and the
 * stranger-chat label are required but not kept.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class MgsRoomBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * As a ConstraintLayout Group, this field's visibility and elevation apply to the views it
   * references rather than to a view of its own.
   */
  @NonNull
  public final Group groupStranger;

  @NonNull
  public final ImageView imgChatStranger;

  @NonNull
  public final RecyclerView rvMgsRoomUser;

  @NonNull
  public final AppCompatTextView tvMgsRoomPlayerNum;

  @NonNull
  public final View vMgsRoomLine;

  public MgsRoomBinding(@NonNull RelativeLayout rootView, @NonNull Group groupStranger,
      @NonNull ImageView imgChatStranger, @NonNull RecyclerView rvMgsRoomUser,
      @NonNull AppCompatTextView tvMgsRoomPlayerNum, @NonNull View vMgsRoomLine) {
    this.rootView = rootView;
    this.groupStranger = groupStranger;
    this.imgChatStranger = imgChatStranger;
    this.rvMgsRoomUser = rvMgsRoomUser;
    this.tvMgsRoomPlayerNum = tvMgsRoomPlayerNum;
    this.vMgsRoomLine = vMgsRoomLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MgsRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.group_stranger;
      Group groupStranger = ViewBindings.findChildViewById(rootView, id);
      if (groupStranger == null) {
        break missingId;
      }

      id = R.id.img_chat_stranger;
      ImageView imgChatStranger = ViewBindings.findChildViewById(rootView, id);
      if (imgChatStranger == null) {
        break missingId;
      }

      // This container is required and typed as ConstraintLayout. The generic lookup casts to that
      // type, so a view of another class under this ID throws ClassCastException instead of the
      // missing-ID message.
      id = R.id.llMgsRoomPlayerNum;
      ConstraintLayout llMgsRoomPlayerNum = ViewBindings.findChildViewById(rootView, id);
      if (llMgsRoomPlayerNum == null) {
        break missingId;
      }

      id = R.id.rvMgsRoomUser;
      RecyclerView rvMgsRoomUser = ViewBindings.findChildViewById(rootView, id);
      if (rvMgsRoomUser == null) {
        break missingId;
      }

      // This label is required for bind to succeed, though no field stores it.
      id = R.id.tv_chat_stranger;
      TextView tvChatStranger = ViewBindings.findChildViewById(rootView, id);
      if (tvChatStranger == null) {
        break missingId;
      }

      id = R.id.tvMgsRoomPlayerNum;
      AppCompatTextView tvMgsRoomPlayerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMgsRoomPlayerNum == null) {
        break missingId;
      }

      id = R.id.vMgsRoomLine;
      View vMgsRoomLine = ViewBindings.findChildViewById(rootView, id);
      if (vMgsRoomLine == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven lookups succeed.
      return new MgsRoomBinding((RelativeLayout) rootView, groupStranger, imgChatStranger,
          rvMgsRoomUser, tvMgsRoomPlayerNum, vMgsRoomLine);
    }
    // For example, if a layout lacks both tv_chat_stranger and vMgsRoomLine, id holds
    // R.id.tv_chat_stranger here, because the block exits at the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
