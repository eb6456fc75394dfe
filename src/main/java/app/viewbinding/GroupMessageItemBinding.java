/*
 * Binds an item layout rooted at a RelativeLayout, exposing two ImageViews and four TextViews. It
 * can be created two ways: bind looks up each child by id inside an existing view, and inflate
 * first builds the group_message_item layout and then calls bind on the result. Either path fails
 * with a NullPointerException naming the first id not found. getRoot returns the RelativeLayout
 * root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class GroupMessageItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView imgGroupMessageDelete;

    @NonNull
    public final ImageView imgUser;

    @NonNull
    public final TextView tvAgreeChange;

    @NonNull
    public final TextView tvMessageStatus;

    @NonNull
    public final TextView tvUser;

    @NonNull
    public final TextView tvUserRelation;

    public GroupMessageItemBinding(@NonNull RelativeLayout root,
            @NonNull ImageView imgGroupMessageDelete,
            @NonNull ImageView imgUser, @NonNull TextView tvAgreeChange,
            @NonNull TextView tvMessageStatus, @NonNull TextView tvUser,
            @NonNull TextView tvUserRelation) {
        this.root = root;
        this.imgGroupMessageDelete = imgGroupMessageDelete;
        this.imgUser = imgUser;
        this.tvAgreeChange = tvAgreeChange;
        this.tvMessageStatus = tvMessageStatus;
        this.tvUser = tvUser;
        this.tvUserRelation = tvUserRelation;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static GroupMessageItemBinding bind(@NonNull View rootView) {
        // After a break out of the block, this holds the id that was not found.
        int id;
        missingId: {
            id = R.id.img_group_message_delete;
            ImageView imgGroupMessageDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgGroupMessageDelete == null) {
                break missingId;
            }

            id = R.id.img_user;
            ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
            if (imgUser == null) {
                break missingId;
            }

            id = R.id.ll_user_info;
            LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (llUserInfo == null) {
                break missingId;
            }

            id = R.id.tv_agree_change;
            TextView tvAgreeChange = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreeChange == null) {
                break missingId;
            }

            id = R.id.tv_message_status;
            TextView tvMessageStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageStatus == null) {
                break missingId;
            }

            id = R.id.tv_user;
            TextView tvUser = ViewBindings.findChildViewById(rootView, id);
            if (tvUser == null) {
                break missingId;
            }

            id = R.id.tv_user_relation;
            TextView tvUserRelation = ViewBindings.findChildViewById(rootView, id);
            if (tvUserRelation == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated or given root is not a
            // RelativeLayout.
            return new GroupMessageItemBinding((RelativeLayout) rootView, imgGroupMessageDelete,
                    imgUser, tvAgreeChange, tvMessageStatus, tvUser, tvUserRelation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static GroupMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params from a container, so the root
    // element's layout_* attributes are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only to build matching layout
    // params. Attaching is done by hand below, which keeps the returned view as the item's root
    // rather than the parent.
    View root = inflater.inflate(R.layout.group_message_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // bind runs after the optional addView, so if it throws, the view has already been added to
    // parent.
    return bind(root);
  }
}
