/*
 * Binds a phone verification screen with a ConstraintLayout root. The root holds a number input
 * and a code input, back and kefu buttons, two number texts, a verify-code text, a next-step
 * control and a divider. bind resolves each view by ID in a fixed order and passes the found views
 * to the constructor. The first missing view throws, so every field of a returned binding is set.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class PhoneVerifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nextStepButton;

  @NonNull
  public final AppCompatEditText phoneNumberInput;

  @NonNull
  public final AppCompatEditText phoneCodeInput;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton kefuButton;

  @NonNull
  public final AppCompatTextView phoneNumber;

  @NonNull
  public final AppCompatTextView phoneNumberTitle;

  @NonNull
  public final TextView verifyCode;

  @NonNull
  public final View titleDivider;

  /**
   * Parameter order must match the call in bind. Several parameters share a type: two
   * AppCompatEditText, two ImageButton and two AppCompatTextView. A swapped pair still compiles
   * but puts views in the wrong fields.
   */
  public PhoneVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nextStepButton, @NonNull AppCompatEditText phoneNumberInput,
      @NonNull AppCompatEditText phoneCodeInput, @NonNull ImageButton backButton,
      @NonNull ImageButton kefuButton, @NonNull AppCompatTextView phoneNumber,
      @NonNull AppCompatTextView phoneNumberTitle, @NonNull TextView verifyCode,
      @NonNull View titleDivider) {
    this.rootView = rootView;
    this.nextStepButton = nextStepButton;
    this.phoneNumberInput = phoneNumberInput;
    this.phoneCodeInput = phoneCodeInput;
    this.backButton = backButton;
    this.kefuButton = kefuButton;
    this.phoneNumber = phoneNumber;
    this.phoneNumberTitle = phoneNumberTitle;
    this.verifyCode = verifyCode;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order written here, not the constructor's parameter order. Whichever ID
    // is first found missing stays in id and is reported below; later IDs are never searched.
    missingId: {
      id = R.id.btnNextStep;
      TextView nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.et233Number;
      AppCompatEditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.etPhoneCode;
      AppCompatEditText phoneCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeInput == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ib_kefu;
      ImageButton kefuButton = ViewBindings.findChildViewById(rootView, id);
      if (kefuButton == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      AppCompatTextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumberTitle;
      AppCompatTextView phoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTitle == null) {
        break missingId;
      }

      // tv_title is not passed to the constructor, so the binding has no field for it. A layout
      // lacking it still makes bind throw here, before tvVerifyCode is searched.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVerifyCode;
      TextView verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      id = R.id.view_title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new PhoneVerifyBinding((ConstraintLayout) rootView, nextStepButton, phoneNumberInput,
          phoneCodeInput, backButton, kefuButton, phoneNumber, phoneNumberTitle, verifyCode,
          titleDivider);
    }
    // Reached only through a break. getResourceName converts the ID held in id into its resource
    // name, which the NullPointerException message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
