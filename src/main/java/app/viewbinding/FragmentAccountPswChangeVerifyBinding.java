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

public final class FragmentAccountPswChangeVerifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final EditText etPhoneCode;

  @NonNull
  public final TextView tvVerifyCode;

  @NonNull
  public final TextView tvForgetPswd;

  @NonNull
  public final TextView btnNextStep;

  private FragmentAccountPswChangeVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibBack,
      @NonNull TextView tvPhoneNumber,
      @NonNull EditText etPhoneCode,
      @NonNull TextView tvVerifyCode,
      @NonNull TextView tvForgetPswd,
      @NonNull TextView btnNextStep) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.tvPhoneNumber = tvPhoneNumber;
    this.etPhoneCode = etPhoneCode;
    this.tvVerifyCode = tvVerifyCode;
    this.tvForgetPswd = tvForgetPswd;
    this.btnNextStep = btnNextStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountPswChangeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountPswChangeVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_psw_change_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPswChangeVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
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

      id = R.id.tv_forget_pswd;
      TextView tvForgetPswd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPswd == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      TextView btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      return new FragmentAccountPswChangeVerifyBinding((ConstraintLayout) rootView, ibBack, tvPhoneNumber, etPhoneCode, tvVerifyCode, tvForgetPswd, btnNextStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
