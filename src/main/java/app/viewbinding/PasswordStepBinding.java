/*
 * Binds the password_step layout, whose root is a ConstraintLayout, to its next button,
 * new-password field, back button, eye icon and title divider. The inflate overloads build the
 * view tree and then always go through bind. bind requires seven children by id and fails on the
 * first one that is missing. Only five of the seven become fields; tips and tv_title must exist
 * but are not kept. Callers can either inflate a fresh tree or bind an existing root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class PasswordStepBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNextStep;

  @NonNull
  public final AppCompatEditText etNewPassword;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final AppCompatImageView ivNewEyes;

  @NonNull
  public final View viewTitleDivider;

  /**
   * Assigns the references directly; nothing here checks that they belong to one tree or to the
   * password_step layout.
   */
  public PasswordStepBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNextStep,
      @NonNull AppCompatEditText etNewPassword, @NonNull ImageButton ibBack,
      @NonNull AppCompatImageView ivNewEyes, @NonNull View viewTitleDivider) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.etNewPassword = etNewPassword;
    this.ibBack = ibBack;
    this.ivNewEyes = ivNewEyes;
    this.viewTitleDivider = viewTitleDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordStepBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Breaking out of this block skips the constructor call and lands on the throw, with id naming
    // the child that was not found.
    missingId: {
      id = R.id.btnNextStep;
      TextView btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      AppCompatEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ivNewEyes;
      AppCompatImageView ivNewEyes = ViewBindings.findChildViewById(rootView, id);
      if (ivNewEyes == null) {
        break missingId;
      }

      // tips and tv_title are required for bind to succeed. They are found here but are not passed
      // to the constructor.
      id = R.id.tips;
      AppCompatTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_title_divider;
      View viewTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleDivider == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root must also be a
      // ConstraintLayout, or the cast throws.
      return new PasswordStepBinding((ConstraintLayout) rootView, btnNextStep, etNewPassword,
          ibBack, ivNewEyes, viewTitleDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PasswordStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root then gets no layout params from a parent,
    // and the caller adds it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed with attachToRoot false, so LayoutInflater uses it only to build the root's
    // layout params. Attaching is left to the step below.
    View root = inflater.inflate(R.layout.password_step, parent, false);
    // With attachToParent true, the root is added to parent after inflation. This depends on
    // parent being non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after inflation means a layout lacking any of the seven ids throws here, naming that
    // id.
    return bind(root);
  }
}
