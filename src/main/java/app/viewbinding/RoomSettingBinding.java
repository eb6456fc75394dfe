/*
 * Binds a ConstraintLayout-rooted room settings screen, keeping a back button, two switches, the
 * close and room-name text views and four spacer views. bind requires sixteen descendants, in a
 * fixed order, before it builds the binding; seven of them, such as the top guideline and the key
 * and description labels, are checked but not stored. A missing one stops the lookup at once and
 * is reported by resource name in a NullPointerException. Both inflate overloads inflate
 * room_setting and route its root through bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Binding for a layout with a ConstraintLayout root. Some field names differ from their ids:
 * ivOperateRoomSettingBack is read from iv_operate_room_setting_back, and switchRoomCanJoin from
 * switch_room_can_join_value.
 */
public final class RoomSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOperateRoomSettingBack;

  @NonNull
  public final SwitchCompat switchRoomCanJoin;

  @NonNull
  public final SwitchCompat switchRoomFriendJoin;

  @NonNull
  public final TextView tvRoomClose;

  @NonNull
  public final TextView tvRoomNameValue;

  @NonNull
  public final View viewSpaceLineCanJoin;

  @NonNull
  public final View viewSpaceLineFriendJoin;

  @NonNull
  public final View viewSpaceLineName;

  @NonNull
  public final View viewSpaceTop;

  public RoomSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOperateRoomSettingBack, @NonNull SwitchCompat switchRoomCanJoin,
      @NonNull SwitchCompat switchRoomFriendJoin, @NonNull TextView tvRoomClose,
      @NonNull TextView tvRoomNameValue, @NonNull View viewSpaceLineCanJoin,
      @NonNull View viewSpaceLineFriendJoin, @NonNull View viewSpaceLineName,
      @NonNull View viewSpaceTop) {
    this.rootView = rootView;
    this.ivOperateRoomSettingBack = ivOperateRoomSettingBack;
    this.switchRoomCanJoin = switchRoomCanJoin;
    this.switchRoomFriendJoin = switchRoomFriendJoin;
    this.tvRoomClose = tvRoomClose;
    this.tvRoomNameValue = tvRoomNameValue;
    this.viewSpaceLineCanJoin = viewSpaceLineCanJoin;
    this.viewSpaceLineFriendJoin = viewSpaceLineFriendJoin;
    this.viewSpaceLineName = viewSpaceLineName;
    this.viewSpaceTop = viewSpaceTop;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSettingBinding bind(@NonNull View rootView) {
    // Each lookup assigns this before searching, so after any break it holds the id that was not
    // found, which the code after the block converts to a name.
    int id;
    missingId: {
      id = R.id.iv_operate_room_setting_back;
      ImageView ivOperateRoomSettingBack = ViewBindings.findChildViewById(rootView, id);
      if (ivOperateRoomSettingBack == null) {
        break missingId;
      }

      // The Guideline with id line_top_bar must exist, and so must the six title, key and
      // description text views looked up below, but none is passed to the constructor. Removing
      // any of them from the layout makes bind throw even though no field depends on it.
      id = R.id.line_top_bar;
      Guideline lineTopBar = ViewBindings.findChildViewById(rootView, id);
      if (lineTopBar == null) {
        break missingId;
      }

      // The field and the id differ here, switchRoomCanJoin against switch_room_can_join_value, so
      // renaming one does not rename the other.
      id = R.id.switch_room_can_join_value;
      SwitchCompat switchRoomCanJoin = ViewBindings.findChildViewById(rootView, id);
      if (switchRoomCanJoin == null) {
        break missingId;
      }

      id = R.id.switch_room_friend_join_value;
      SwitchCompat switchRoomFriendJoin = ViewBindings.findChildViewById(rootView, id);
      if (switchRoomFriendJoin == null) {
        break missingId;
      }

      id = R.id.tv_operate_room_setting_title;
      TextView tvOperateRoomSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateRoomSettingTitle == null) {
        break missingId;
      }

      id = R.id.tv_room_can_join_desc;
      TextView tvRoomCanJoinDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomCanJoinDesc == null) {
        break missingId;
      }

      id = R.id.tv_room_can_join_key;
      TextView tvRoomCanJoinKey = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomCanJoinKey == null) {
        break missingId;
      }

      id = R.id.tv_room_close;
      TextView tvRoomClose = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomClose == null) {
        break missingId;
      }

      id = R.id.tv_room_friend_join_desc;
      TextView tvRoomFriendJoinDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomFriendJoinDesc == null) {
        break missingId;
      }

      id = R.id.tv_room_friend_join_key;
      TextView tvRoomFriendJoinKey = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomFriendJoinKey == null) {
        break missingId;
      }

      id = R.id.tv_room_name_key;
      TextView tvRoomNameKey = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNameKey == null) {
        break missingId;
      }

      id = R.id.tv_room_name_value;
      TextView tvRoomNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNameValue == null) {
        break missingId;
      }

      id = R.id.view_space_line_can_join;
      View viewSpaceLineCanJoin = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceLineCanJoin == null) {
        break missingId;
      }

      id = R.id.view_space_line_friend_join;
      View viewSpaceLineFriendJoin = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceLineFriendJoin == null) {
        break missingId;
      }

      id = R.id.view_space_line_name;
      View viewSpaceLineName = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceLineName == null) {
        break missingId;
      }

      id = R.id.view_space_top;
      View viewSpaceTop = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceTop == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed. The argument order must match the
      // constructor: two SwitchCompat, two TextView and four View parameters share types, so a
      // swapped pair would still compile.
      return new RoomSettingBinding((ConstraintLayout) rootView, ivOperateRoomSettingBack,
          switchRoomCanJoin, switchRoomFriendJoin, tvRoomClose, tvRoomNameValue,
          viewSpaceLineCanJoin, viewSpaceLineFriendJoin, viewSpaceLineName, viewSpaceTop);
    }
    // Converts the failing numeric id into its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout parameters from a parent and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // view; the explicit addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.room_setting, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or this call
      // throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }
}
