/*
 * Holds typed references to the views of the user_profile layout, under a RelativeLayout root.
 * Among them are a ShapeableImageView and an included title bar wrapped in TitleBarBinding4.
 * inflate creates the layout and passes its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind checks each id in a fixed order and throws at the first one it cannot
 * find, so a returned instance has every field filled. The fields are final and are assigned once.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class UserProfileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnGo;

  @NonNull
  public final TextView btnGoMess;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ShapeableImageView ivUserAvatar;

  @NonNull
  public final RelativeLayout rlUserInfo;

  /**
   * A nested binding, not a view: TitleBarBinding4.bind builds it from the view with id titleBar.
   */
  @NonNull
  public final TitleBarBinding4 titleBar;

  @NonNull
  public final TextView tvStatusMess;

  /**
   * Declared as ImageView, so bind's lookup for tvStatusMessRight casts to ImageView; a TextView
   * under that id would fail the cast.
   */
  @NonNull
  public final ImageView tvStatusMessRight;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  /**
   * Stores its arguments without checks; bind is where non-null values are ensured.
   */
  public UserProfileBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnGo,
      @NonNull TextView btnGoMess, @NonNull ImageView ivStatus,
      @NonNull ShapeableImageView ivUserAvatar, @NonNull RelativeLayout rlUserInfo,
      @NonNull TitleBarBinding4 titleBar, @NonNull TextView tvStatusMess,
      @NonNull ImageView tvStatusMessRight, @NonNull TextView tvStatusTitle,
      @NonNull TextView tvUserName, @NonNull TextView tvUserPhone) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.btnGoMess = btnGoMess;
    this.ivStatus = ivStatus;
    this.ivUserAvatar = ivUserAvatar;
    this.rlUserInfo = rlUserInfo;
    this.titleBar = titleBar;
    this.tvStatusMess = tvStatusMess;
    this.tvStatusMessRight = tvStatusMessRight;
    this.tvStatusTitle = tvStatusTitle;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    // Every break skips the return and lands on the throw after this block.
    missingId: {
      id = R.id.btnGo;
      TextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btnGoMess;
      TextView btnGoMess = ViewBindings.findChildViewById(rootView, id);
      if (btnGoMess == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ShapeableImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rlUserInfo;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Kept as a plain View, since only the nested binding needs its concrete children.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a failure inside the included title bar surfaces
      // before tvStatusMess and the later ids are checked.
      TitleBarBinding4 binding_titleBar = TitleBarBinding4.bind(titleBar);

      id = R.id.tvStatusMess;
      TextView tvStatusMess = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusMess == null) {
        break missingId;
      }

      id = R.id.tvStatusMessRight;
      ImageView tvStatusMessRight = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusMessRight == null) {
        break missingId;
      }

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserNameTag;
      TextView tvUserNameTag = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameTag == null) {
        break missingId;
      }

      id = R.id.tvUserPhone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new UserProfileBinding((RelativeLayout) rootView, btnGo, btnGoMess, ivStatus,
          ivUserAvatar, rlUserInfo, binding_titleBar, tvStatusMess, tvStatusMessRight,
          tvStatusTitle, tvUserName, tvUserPhone);
    }
    // Only the first absent id is reported: with btnGo and tvUserPhone both absent, the message
    // names btnGo, as in package:id/btnGo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives layout params based on parent without attaching;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id throws with the root already added to
    // parent.
    return bind(root);
  }
}
