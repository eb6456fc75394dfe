package app.viewbinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Typed references to an application-result item: avatar, user name, state, reason and the agree
 * and disagree actions. The root is a ConstraintLayout.
 */
public final class AdapterFriendRequestListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvApplyState;

  @NonNull
  public final TextView tvDisAgree;

  @NonNull
  public final TextView tvReson;

  @NonNull
  public final TextView tvUserName;

  /**
   * No lookup or validation happens here. Views built outside bind may not match the layout.
   */
  public AdapterFriendRequestListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull TextView tvAgree,
      @NonNull TextView tvApplyState, @NonNull TextView tvDisAgree, @NonNull TextView tvReson,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvAgree = tvAgree;
    this.tvApplyState = tvApplyState;
    this.tvDisAgree = tvDisAgree;
    this.tvReson = tvReson;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Eight ids are required, clState and viewSpace among them, so a layout lacking either fails to
   * bind. The root is cast to ConstraintLayout only after all are found.
   */
  @NonNull
  public static AdapterFriendRequestListBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.clState;
      // clState is cast to ConstraintLayout on assignment. A view with this id of another class
      // throws ClassCastException, not the missing-view error.
      ConstraintLayout clState = ViewBindings.findChildViewById(rootView, id);
      if (clState == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvApplyState;
      TextView tvApplyState = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyState == null) {
        break missingId;
      }

      id = R.id.tvDisAgree;
      TextView tvDisAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisAgree == null) {
        break missingId;
      }

      id = R.id.tvReson;
      TextView tvReson = ViewBindings.findChildViewById(rootView, id);
      if (tvReson == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      // viewSpace must be an android.widget.Space. A different class with this id fails the cast
      // on this line.
      Space viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      return new AdapterFriendRequestListBinding((ConstraintLayout) rootView, ivAvatar, tvAgree, tvApplyState,
          tvDisAgree, tvReson, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AdapterFriendRequestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFriendRequestListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_friend_request_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
