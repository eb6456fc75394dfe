/*
 * Binds a ConstraintLayout root to a room-name editing row. bind checks eight ids in a fixed order
 * and keeps five children plus the root. The layout can be inflated from room_name_edit through
 * either inflate overload, and both end in bind, so all entry points share one validation. The
 * first id that is not found is named in a NullPointerException.
 */
package app.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class RoomNameEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EditText etRoomName;

    @NonNull
    public final ImageView ivOperateRoomSettingBack;

    @NonNull
    public final ImageView ivRoomNameClear;

    @NonNull
    public final TextView tvOperateRoomSettingDone;

    @NonNull
    public final View viewSpaceTop;

    public RoomNameEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etRoomName, @NonNull ImageView ivOperateRoomSettingBack, @NonNull ImageView ivRoomNameClear, @NonNull TextView tvOperateRoomSettingDone, @NonNull View viewSpaceTop) {
        root = rootView;
        this.etRoomName = etRoomName;
        this.ivOperateRoomSettingBack = ivOperateRoomSettingBack;
        this.ivRoomNameClear = ivRoomNameClear;
        this.tvOperateRoomSettingDone = tvOperateRoomSettingDone;
        this.viewSpaceTop = viewSpaceTop;
    }

    @NonNull
    public static RoomNameEditBinding bind(@NonNull View view) {
        // The EditText comes from et_room_name_value but is stored as etRoomName, so the field
        // name does not follow the id.
        int id = R.id.et_room_name_value;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            id = R.id.iv_operate_room_setting_back;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                // iv_room_name_bg, line_top_bar and tv_operate_room_setting_title are required to
                // exist but are never stored; deleting any of them from the layout makes bind
                // throw even though no field needs them.
                id = R.id.iv_room_name_bg;
                if (((ImageView) ViewBindings.findChildViewById(view, id)) != null) {
                    id = R.id.iv_room_name_clear;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.line_top_bar;
                        // line_top_bar is cast to Guideline, so changing that element to another
                        // view type breaks bind with ClassCastException.
                        if (((Guideline) ViewBindings.findChildViewById(view, id)) != null) {
                            id = R.id.tv_operate_room_setting_done;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.tv_operate_room_setting_title;
                                if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                                    id = R.id.view_space_top;
                                    // The plain View under view_space_top needs no cast, so any
                                    // view type with that id passes.
                                    View findChildViewById = ViewBindings.findChildViewById(view, id);
                                    if (findChildViewById != null) {
                                        // imageView is ivOperateRoomSettingBack and imageView2 is ivRoomNameClear. Both are
                                        // ImageView, so swapping them would still compile.
                                        return new RoomNameEditBinding((ConstraintLayout) view, editText, imageView, imageView2, textView, findChildViewById);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final android.view.View getRoot() {
        return root;
    }

  @NonNull
  public static RoomNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload inflates without a parent, so the root gets no parent layout
    // params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomNameEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root rather than parent; parent
    // is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.room_name_edit, parent, false);
    if (attachToParent) {
      // The root is added to parent before bind runs, so a failed bind leaves the root already
      // attached when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }
}
