/*
 * Binds a password dialog layout with a RelativeLayout root. It holds close and next-step buttons,
 * a cover view, a PasswordLayout, a title bar wrapped as TitleBarBinding4, a forget-password text
 * and two set-password texts. inflate builds the tree from R.layout.password_dialog and calls
 * bind. bind checks each child in order and turns the title bar include into a nested binding. A
 * missing id raises a NullPointerException carrying that id's resource name.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.PasswordLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class PasswordDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnNextStep;

  @NonNull
  public final View coverView;

  @NonNull
  public final PasswordLayout passwordLayout;

  /**
   * A nested binding, not a view; its root is the child with id titleBar.
   */
  @NonNull
  public final TitleBarBinding4 titleBar;

  @NonNull
  public final TextView tvForgetpswd;

  /**
   * Found under the id tvSetPswd.
   */
  @NonNull
  public final AppCompatTextView tvSetPassword;

  /**
   * Found under the id tvSetZhuanyongPswd.
   */
  @NonNull
  public final AppCompatTextView tvSetSpecialPassword;

  public PasswordDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnClose,
      @NonNull TextView btnNextStep, @NonNull View coverView,
      @NonNull PasswordLayout passwordLayout, @NonNull TitleBarBinding4 titleBar,
      @NonNull TextView tvForgetpswd, @NonNull AppCompatTextView tvSetPassword,
      @NonNull AppCompatTextView tvSetSpecialPassword) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNextStep = btnNextStep;
    this.coverView = coverView;
    this.passwordLayout = passwordLayout;
    this.titleBar = titleBar;
    this.tvForgetpswd = tvForgetpswd;
    this.tvSetPassword = tvSetPassword;
    this.tvSetSpecialPassword = tvSetSpecialPassword;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its search, so a break out of this block reports the child that
    // was absent, and the children after it are never looked up.
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNextStep;
      TextView btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.coverView;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      PasswordLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // TitleBarBinding4.bind runs as soon as the title bar is found, so its own checks come
      // before tvForgetpswd is searched.
      TitleBarBinding4 binding_titleBar = TitleBarBinding4.bind(titleBar);

      id = R.id.tvForgetpswd;
      TextView tvForgetpswd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetpswd == null) {
        break missingId;
      }

      id = R.id.tvSetPswd;
      AppCompatTextView tvSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPassword == null) {
        break missingId;
      }

      id = R.id.tvSetZhuanyongPswd;
      AppCompatTextView tvSetSpecialPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvSetSpecialPassword == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PasswordDialogBinding((RelativeLayout) rootView, btnClose, btnNextStep, coverView,
          passwordLayout, binding_titleBar, tvForgetpswd, tvSetPassword, tvSetSpecialPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only to build layout params, with attachToRoot false. Any attaching
    // is done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView. A missing child therefore throws with the root
    // already in parent.
    return bind(root);
  }
}
