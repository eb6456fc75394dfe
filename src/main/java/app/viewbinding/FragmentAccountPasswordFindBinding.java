package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;

public final class FragmentAccountPasswordFindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton kefuButton;

  @NonNull
  public final TextView tvPhoneNumberTitle;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final EditText et233Number;

  @NonNull
  public final EditText etPhoneCode;

  @NonNull
  public final TextView tvVerifyCode;

  @NonNull
  public final TextView btnNextStep;

  private FragmentAccountPasswordFindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton,
      @NonNull ImageButton kefuButton,
      @NonNull TextView tvPhoneNumberTitle,
      @NonNull TextView tvPhoneNumber,
      @NonNull EditText et233Number,
      @NonNull EditText etPhoneCode,
      @NonNull TextView tvVerifyCode,
      @NonNull TextView btnNextStep) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.kefuButton = kefuButton;
    this.tvPhoneNumberTitle = tvPhoneNumberTitle;
    this.tvPhoneNumber = tvPhoneNumber;
    this.et233Number = et233Number;
    this.etPhoneCode = etPhoneCode;
    this.tvVerifyCode = tvVerifyCode;
    this.btnNextStep = btnNextStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountPasswordFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountPasswordFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_password_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPasswordFindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.kefu_button;
      ImageButton kefuButton = ViewBindings.findChildViewById(rootView, id);
      if (kefuButton == null) {
        break missingId;
      }

      id = R.id.tv_phone_number_title;
      TextView tvPhoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et233_number;
      EditText et233Number = ViewBindings.findChildViewById(rootView, id);
      if (et233Number == null) {
        break missingId;
      }

      id = R.id.et_phone_code;
      EditText etPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneCode == null) {
        break missingId;
      }

      id = R.id.tv_verify_code;
      TextView tvVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCode == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      TextView btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      return new FragmentAccountPasswordFindBinding((ConstraintLayout) rootView, backButton, kefuButton, tvPhoneNumberTitle, tvPhoneNumber, et233Number, etPhoneCode, tvVerifyCode, btnNextStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
