package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Binding for a friend row: avatar, name, active-status text and divider under a ConstraintLayout
 * root.
 */
public final class AdapterFriendListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final AppCompatTextView activeStatusText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final View divider;

    public AdapterFriendListBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ShapeableImageView ivAvatar,
                              @NonNull AppCompatTextView tvFriendActiveStatus,
                              @NonNull AppCompatTextView tvFriendName, @NonNull View vDivider) {
        this.rootView = rootView;
        this.avatar = ivAvatar;
        this.activeStatusText = tvFriendActiveStatus;
        this.nameText = tvFriendName;
        this.divider = vDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterFriendListBinding bind(@NonNull View rootView) {
        // On the first missing child view, fall through and report its resource name.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            // Both texts are typed AppCompatTextView. A view of a class outside that type with
            // these ids fails the assignment with ClassCastException.
            id = R.id.tv_friend_active_status;
            AppCompatTextView tvFriendActiveStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendActiveStatus == null) {
                break missingId;
            }

            id = R.id.tv_friend_name;
            AppCompatTextView tvFriendName = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendName == null) {
                break missingId;
            }

            // v_divider is typed as View, so any view class with that id is accepted.
            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // Constructor order is avatar, status, name, divider. The two AppCompatTextView
            // arguments would compile if swapped, so keep each matched to its id.
            return new AdapterFriendListBinding((ConstraintLayout) rootView, ivAvatar, tvFriendActiveStatus, tvFriendName, vDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static AdapterFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
