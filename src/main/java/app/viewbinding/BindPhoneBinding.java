/*
 * Holds typed references to the views of the bind_phone layout, so callers reach them without
 * repeated lookups. The inflate overloads build the view tree from that layout and hand its root
 * to bind. bind finds each required child by ID and stops at the first one that is absent.
 * Otherwise it passes all fourteen views, with the root cast to ConstraintLayout, to the
 * constructor, and getRoot later returns that root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.MNPasswordEditText;
import com.meta.box.ui.view.PhoneEditText;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class BindPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MNPasswordEditText passwordInput;

  @NonNull
  public final PhoneEditText phoneInput;

  @NonNull
  public final AppCompatImageView clearCodeIcon;

  @NonNull
  public final AppCompatTextView bindDescText;

  @NonNull
  public final TextView getCodeText;

  @NonNull
  public final AppCompatTextView getCodeDescText;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout bindPhoneLayout;

  @NonNull
  public final ConstraintLayout getCodeLayout;

  @NonNull
  public final View getCodeLine;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores its arguments with no lookup or check; bind is the path that confirms every view
   * exists before calling it.
   */
  public BindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull MNPasswordEditText passwordInput, @NonNull PhoneEditText phoneInput,
      @NonNull AppCompatImageView clearCodeIcon, @NonNull AppCompatTextView bindDescText,
      @NonNull TextView getCodeText, @NonNull AppCompatTextView getCodeDescText,
      @NonNull TextView resendText, @NonNull AppCompatTextView titleText,
      @NonNull ConstraintLayout bindPhoneLayout, @NonNull ConstraintLayout getCodeLayout,
      @NonNull View getCodeLine, @NonNull LoadingView loadingView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.passwordInput = passwordInput;
    this.phoneInput = phoneInput;
    this.clearCodeIcon = clearCodeIcon;
    this.bindDescText = bindDescText;
    this.getCodeText = getCodeText;
    this.getCodeDescText = getCodeDescText;
    this.resendText = resendText;
    this.titleText = titleText;
    this.bindPhoneLayout = bindPhoneLayout;
    this.getCodeLayout = getCodeLayout;
    this.getCodeLine = getCodeLine;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // When reached through inflate, this is the top of the inflated bind_phone tree, detached
    // unless attachToParent was true.
    return rootView;
  }

  @NonNull
  public static BindPhoneBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // so the code after the block can name it. The label and the String after the block share the
    // name missingId, which Java allows because labels live in their own namespace.
    missingId: {
      id = R.id.input_code;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this ID throws ClassCastException here instead of yielding null.
      MNPasswordEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.input_phone;
      PhoneEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.iv_get_code_clear;
      AppCompatImageView clearCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearCodeIcon == null) {
        break missingId;
      }

      id = R.id.tv_bind_desc;
      AppCompatTextView bindDescText = ViewBindings.findChildViewById(rootView, id);
      if (bindDescText == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView getCodeText = ViewBindings.findChildViewById(rootView, id);
      if (getCodeText == null) {
        break missingId;
      }

      id = R.id.tv_get_code_desc;
      AppCompatTextView getCodeDescText = ViewBindings.findChildViewById(rootView, id);
      if (getCodeDescText == null) {
        break missingId;
      }

      id = R.id.tvResend;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_bind_phone;
      ConstraintLayout bindPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneLayout == null) {
        break missingId;
      }

      id = R.id.v_get_code;
      ConstraintLayout getCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (getCodeLayout == null) {
        break missingId;
      }

      id = R.id.v_get_code_line;
      View getCodeLine = ViewBindings.findChildViewById(rootView, id);
      if (getCodeLine == null) {
        break missingId;
      }

      id = R.id.v_loading;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Lookups run in the order shown, so if tv_title and v_toolbar are both absent the exception
      // names tv_title. The cast requires the root itself to be a ConstraintLayout.
      return new BindPhoneBinding((ConstraintLayout) rootView, passwordInput, phoneInput,
          clearCodeIcon, bindDescText, getCodeText, getCodeDescText, resendText, titleText,
          bindPhoneLayout, getCodeLayout, getCodeLine, loadingView, toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial or null binding is ever returned; a caller that wants to recover from an absent
    // view has to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with false inflate returns the
    // inflated root rather than parent, and bind needs that root; parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.bind_phone, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }
}
