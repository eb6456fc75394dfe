/*
 * Binds a LinearLayout-rooted layout that holds two AppCompatEditText inputs, a title bar and two
 * text views to typed final fields. bind finds each child by id in a fixed order and throws naming
 * the first one missing. Otherwise it passes the cast root and the five children to the
 * constructor.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.TitleBarLayout;

public final class PhoneCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Both edit fields have the AppCompatEditText type, so a layout that swapped the etPhone and
   * etPhoneCode ids would still bind without error; only the ids tell them apart.
   */
  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etPhoneCode;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvVerifyCode;

  public PhoneCodeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etPhone,
      @NonNull AppCompatEditText etPhoneCode, @NonNull TitleBarLayout titleBar,
      @NonNull TextView tvConfirm, @NonNull TextView tvVerifyCode) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etPhoneCode = etPhoneCode;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
    this.tvVerifyCode = tvVerifyCode;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneCodeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below, which names its id.
    int id;
    missingId: {
      id = R.id.etPhone;
      // The result's type comes from the assignment, so a view under etPhone that is not an
      // AppCompatEditText throws ClassCastException instead of giving null.
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPhoneCode;
      AppCompatEditText etPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneCode == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvVerifyCode;
      TextView tvVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCode == null) {
        break missingId;
      }

      // Requires a LinearLayout root, otherwise this cast throws after every lookup has succeeded.
      return new PhoneCodeBinding((LinearLayout) rootView, etPhone, etPhoneCode, titleBar,
          tvConfirm, tvVerifyCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
