/*
 * Binds a room panel layout under a ConstraintLayout root: four image views, a user list, and five
 * text views for the join action, title, room code, name and user count. bind walks eleven child
 * IDs in a fixed order, each lookup running only if the previous one succeeded, and builds the
 * binding only after the last is found. The ID being searched is kept in id, so when any lookup
 * returns null the thrown exception names exactly that child. One of the eleven,
 * space_item_bottom, is checked but not stored.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class VipRoomBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivRefreshVipRoom;
    @NonNull
    public final ImageView ivRoomCodeCopy;
    @NonNull
    public final ImageView ivTsRoomBg;
    @NonNull
    public final ImageView ivVipRoomSetting;
    @NonNull
    public final RecyclerView rvRoomUserList;
    @NonNull
    public final TextView tvJoinRoom;
    @NonNull
    public final TextView tvRoomTitle;
    @NonNull
    public final TextView tvTsRoomCode;
    @NonNull
    public final TextView tvTsRoomName;
    @NonNull
    public final TextView tvTsRoomUserNum;

    /**
     * Ten view parameters follow the root, and same-typed ones sit next to each other. Swapped
     * ImageView or TextView arguments therefore compile without error and end up in the wrong
     * fields.
     */
    public VipRoomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRefreshVipRoom, @NonNull ImageView ivRoomCodeCopy, @NonNull ImageView ivTsRoomBg, @NonNull ImageView ivVipRoomSetting, @NonNull RecyclerView rvRoomUserList, @NonNull TextView tvJoinRoom, @NonNull TextView tvRoomTitle, @NonNull TextView tvTsRoomCode, @NonNull TextView tvTsRoomName, @NonNull TextView tvTsRoomUserNum) {
        this.rootView = rootView;
        this.ivRefreshVipRoom = ivRefreshVipRoom;
        this.ivRoomCodeCopy = ivRoomCodeCopy;
        this.ivTsRoomBg = ivTsRoomBg;
        this.ivVipRoomSetting = ivVipRoomSetting;
        this.rvRoomUserList = rvRoomUserList;
        this.tvJoinRoom = tvJoinRoom;
        this.tvRoomTitle = tvRoomTitle;
        this.tvTsRoomCode = tvTsRoomCode;
        this.tvTsRoomName = tvTsRoomName;
        this.tvTsRoomUserNum = tvTsRoomUserNum;
    }

    /**
     * Nesting null checks, rather than returning early, lets a single throw statement cover all
     * eleven failure points.
     */
    @NonNull
    public static VipRoomBinding bind(@NonNull View view) {
        // Resource IDs use snake_case while fields use camelCase. Each lookup result is held in a
        // local named like its field.
        int id = R.id.iv_refresh_vip_room;
        ImageView ivRefreshVipRoom = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_refresh_vip_room);
        if (ivRefreshVipRoom != null) {
            id = R.id.iv_room_code_copy;
            ImageView ivRoomCodeCopy = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_room_code_copy);
            if (ivRoomCodeCopy != null) {
                id = R.id.iv_ts_room_bg;
                ImageView ivTsRoomBg = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_ts_room_bg);
                if (ivTsRoomBg != null) {
                    id = R.id.iv_vip_room_setting;
                    ImageView ivVipRoomSetting = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_vip_room_setting);
                    if (ivVipRoomSetting != null) {
                        id = R.id.rv_room_user_list;
                        RecyclerView rvRoomUserList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_room_user_list);
                        if (rvRoomUserList != null) {
                            // space_item_bottom is needed for bind to succeed, but no field keeps
                            // it.
                            id = R.id.space_item_bottom;
                            Space spaceItemBottom = (Space) ViewBindings.findChildViewById(view, R.id.space_item_bottom);
                            if (spaceItemBottom != null) {
                                id = R.id.tv_join_room;
                                TextView tvJoinRoom = (TextView) ViewBindings.findChildViewById(view, R.id.tv_join_room);
                                if (tvJoinRoom != null) {
                                    id = R.id.tv_room_title;
                                    TextView tvRoomTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_room_title);
                                    if (tvRoomTitle != null) {
                                        id = R.id.tv_ts_room_code;
                                        TextView tvTsRoomCode = (TextView) ViewBindings.findChildViewById(view, R.id.tv_ts_room_code);
                                        if (tvTsRoomCode != null) {
                                            id = R.id.tv_ts_room_name;
                                            TextView tvTsRoomName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_ts_room_name);
                                            if (tvTsRoomName != null) {
                                                // This is the last lookup; reaching the constructor
                                                // means all eleven children were found under the
                                                // root.
                                                id = R.id.tv_ts_room_user_num;
                                                TextView tvTsRoomUserNum = (TextView) ViewBindings.findChildViewById(view, R.id.tv_ts_room_user_num);
                                                if (tvTsRoomUserNum != null) {
                                                    // Constructor arguments must stay in this order: the
                                                    // images, the list, then the texts, in lookup order.
                                                    return new VipRoomBinding((ConstraintLayout) view, ivRefreshVipRoom, ivRoomCodeCopy, ivTsRoomBg, ivVipRoomSetting, rvRoomUserList, tvJoinRoom, tvRoomTitle, tvTsRoomCode, tvTsRoomName, tvTsRoomUserNum);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Trace: if tv_room_title is absent, the seven lookups before it succeed and id is set to
        // tv_room_title. Its lookup then returns null, every enclosing if is skipped, and control
        // falls here with that ID. The message therefore ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
