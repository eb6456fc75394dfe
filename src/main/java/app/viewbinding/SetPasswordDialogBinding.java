/*
 * Binds a dialog layout with a ConstraintLayout root, keeping ivClose and tvSetPswd while
 * requiring three more views to exist. inflate uses the dialog_guest_account_logout_tips layout
 * and passes the root to bind. bind checks five ids in order and throws naming the first one
 * absent.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class SetPasswordDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSetPswd;

  public SetPasswordDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvSetPswd) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvSetPswd = tvSetPswd;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      // ivIcon, tvContent and tvTitle are looked up only so that bind fails when they are absent;
      // none of them is passed to the constructor.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSetPswd;
      TextView tvSetPswd = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPswd == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes after all five lookups, so a missing view is reported before a wrong
      // root type.
      return new SetPasswordDialogBinding((ConstraintLayout) rootView, ivClose, tvSetPswd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SetPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetPasswordDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Because inflate ends in bind, a layout lacking any of the five ids makes inflate itself
    // throw after the root is built.
    View root = inflater.inflate(R.layout.dialog_guest_account_logout_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
