/*
 * Binds the user_profile2 layout, a ConstraintLayout showing an avatar with a head dress image,
 * the user name, meta number, a close icon and apply and chat texts. Callers get a binding from an
 * inflate overload or by passing an inflated tree to bind. bind looks up eight ids in order, keeps
 * seven views plus the root, and throws a NullPointerException naming the first missing id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class UserProfileBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView headDress;

    /**
     * ivClose is typed as AppCompatImageView, so the view with that id in this layout must be one
     * or a subclass of it.
     */
    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final TextView tvApply;

    @NonNull
    public final TextView tvChatting;

    @NonNull
    public final TextView metaNumber;

    @NonNull
    public final TextView userName;

    public UserProfileBinding2(@NonNull ConstraintLayout rootView,
                               @NonNull ShapeableImageView headDress, @NonNull AppCompatImageView ivClose,
                               @NonNull ShapeableImageView avatar, @NonNull TextView tvApply,
                               @NonNull TextView tvChatting, @NonNull TextView metaNumber, @NonNull TextView userName) {
        this.rootView = rootView;
        this.headDress = headDress;
        this.ivClose = ivClose;
        this.avatar = avatar;
        this.tvApply = tvApply;
        this.tvChatting = tvChatting;
        this.metaNumber = metaNumber;
        this.userName = userName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static UserProfileBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // bottomSpace is a Space that is required but not stored; removing it from the layout
            // makes bind fail on this first step.
            id = R.id.bottomSpace;
            Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.img_head_dress;
            // headDress and avatar are both ShapeableImageViews, so the ids img_head_dress and
            // iv_user_avatar must stay in that order in the constructor call.
            ShapeableImageView headDress = ViewBindings.findChildViewById(rootView, id);
            if (headDress == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_user_avatar;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.tv_apply;
            TextView tvApply = ViewBindings.findChildViewById(rootView, id);
            if (tvApply == null) {
                break missingId;
            }

            id = R.id.tv_chatting;
            TextView tvChatting = ViewBindings.findChildViewById(rootView, id);
            if (tvChatting == null) {
                break missingId;
            }

            id = R.id.tv_meta_number;
            TextView metaNumber = ViewBindings.findChildViewById(rootView, id);
            if (metaNumber == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // Arguments are positional with four TextViews in a row, so swapping tvApply and
            // tvChatting, or metaNumber and userName, would compile yet bind the wrong widgets.
            return new UserProfileBinding2((ConstraintLayout) rootView, headDress, ivClose, avatar,
                    tvApply, tvChatting, metaNumber, userName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static UserProfileBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attach false whatever the flag, so the returned view is the
    // layout's own root, which bind expects. The parent only supplies layout params and must be
    // non-null when attaching.
    View root = inflater.inflate(R.layout.user_profile2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
