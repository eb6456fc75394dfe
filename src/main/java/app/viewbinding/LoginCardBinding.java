/*
 * Binds the login_card layout, a CardView holding a close icon, a ShapeableImageView avatar and
 * three text views, to final fields. The inflate overloads create the layout and pass its root to
 * bind. bind resolves six ids in order, including tv_title, which must be present but is not
 * passed to the constructor. It then either builds the binding or throws a NullPointerException
 * naming the first missing id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class LoginCardBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view it receives to CardView.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Filled from R.id.iv_user_avatar and typed as ShapeableImageView, so the view there must be of
   * that class.
   */
  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final TextView tvGoLogin;

  @NonNull
  public final TextView tvLastLoginType;

  @NonNull
  public final TextView tvUsername;

  public LoginCardBinding(@NonNull CardView rootView, @NonNull ImageView ivClose,
      @NonNull ShapeableImageView avatarImage, @NonNull TextView tvGoLogin,
      @NonNull TextView tvLastLoginType, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.avatarImage = avatarImage;
    this.tvGoLogin = tvGoLogin;
    this.tvLastLoginType = tvLastLoginType;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCardBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves id naming the lookup that returned null; e.g. with tv_title
    // absent but the earlier four views present, the message names tv_title.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tv_go_login;
      TextView tvGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLogin == null) {
        break missingId;
      }

      id = R.id.tv_last_login_type;
      TextView tvLastLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLoginType == null) {
        break missingId;
      }

      // tv_title is required: a login_card layout without it fails to bind.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new LoginCardBinding((CardView) rootView, ivClose, avatarImage, tvGoLogin,
          tvLastLoginType, tvUsername);
    }
    // getResourceName converts the failing numeric id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoginCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching yields layout params from the parent and returns
    // the card root itself, which bind expects; attaching is then done by addView.
    View root = inflater.inflate(R.layout.login_card, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
