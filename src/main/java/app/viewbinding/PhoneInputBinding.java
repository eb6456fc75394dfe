/*
 * Provides typed access to the views of the dialog_fragment_game_subscribe_success layout,
 * including an editable phone field. The inflate overloads inflate that layout and pass its root
 * to bind, and callers holding an inflated root can call bind directly. bind checks fifteen ids in
 * a fixed order and throws on the first one that is absent. Otherwise it hands twelve of the found
 * views plus the root to the constructor.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.ClearEditText;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * ViewBinding wrapper around a single XML layout file.
 *
 * <p>This class allows clients to reference views without having
 * to use {@code findViewById} or risking {@code ClassCastException} from
 * improper casting. All views in this binding are guaranteed to be non-null.
 */
public final class PhoneInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivWelcome;

  @NonNull
  public final TextView tvAutoDownloadDesc;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvInputDesc;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final View viewEtBg;

  @NonNull
  public final View viewWhiteBg;

  /**
   * Arguments are positional and many share a type (five ImageView, four TextView, two View).
   * Reordering them still compiles but binds fields to the wrong views, so bind must pass them in
   * field order.
   */
  public PhoneInputBinding(@NonNull ConstraintLayout root, @NonNull ClearEditText etPhone,
      @NonNull ImageView ivBg, @NonNull ImageView ivCheck, @NonNull ImageView ivClose,
      @NonNull ImageView ivEdit, @NonNull ImageView ivWelcome,
      @NonNull TextView tvAutoDownloadDesc, @NonNull TextView tvCancel,
      @NonNull TextView tvInputDesc, @NonNull TextView tvOpen, @NonNull View viewEtBg,
      @NonNull View viewWhiteBg) {
    this.root = root;
    this.etPhone = etPhone;
    this.ivBg = ivBg;
    this.ivCheck = ivCheck;
    this.ivClose = ivClose;
    this.ivEdit = ivEdit;
    this.ivWelcome = ivWelcome;
    this.tvAutoDownloadDesc = tvAutoDownloadDesc;
    this.tvCancel = tvCancel;
    this.tvInputDesc = tvInputDesc;
    this.tvOpen = tvOpen;
    this.viewEtBg = viewEtBg;
    this.viewWhiteBg = viewWhiteBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static PhoneInputBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.et_phone;
      ClearEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      // ivSuccess, top_space and tv_desc are checked like the others, so the layout must contain
      // them, but they are not kept in fields.
      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.ivWelcome;
      ImageView ivWelcome = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcome == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_auto_download_desc;
      TextView tvAutoDownloadDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDownloadDesc == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_input_desc;
      TextView tvInputDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInputDesc == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.view_et_bg;
      View viewEtBg = ViewBindings.findChildViewById(rootView, id);
      if (viewEtBg == null) {
        break missingId;
      }

      id = R.id.view_white_bg;
      View viewWhiteBg = ViewBindings.findChildViewById(rootView, id);
      if (viewWhiteBg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new PhoneInputBinding((ConstraintLayout) rootView, etPhone, ivBg, ivCheck, ivClose,
          ivEdit, ivWelcome, tvAutoDownloadDesc, tvCancel, tvInputDesc, tvOpen, viewEtBg,
          viewWhiteBg);
    }
    // For example, with iv_edit missing, the checks stop there, id equals R.id.iv_edit, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which bind needs. A
    // non-null parent still supplies layout params, and the root is attached afterwards with
    // addView when requested.
    View root = inflater.inflate(R.layout.dialog_fragment_game_subscribe_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
