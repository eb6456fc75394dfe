package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;
import com.meta.box.ui.view.TitleBarLayout;
import com.meta.box.ui.view.LoadingView;

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final AppCompatImageView inputPasswordEyes;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final LoadingView lv;

  @NonNull
  public final PrivacyDialogBinding includePrivacy;

  @NonNull
  public final TitleBarLayout titleView;

  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etAccount,
      @NonNull EditText etPassword,
      @NonNull AppCompatImageView inputPasswordEyes,
      @NonNull TextView tvRegister,
      @NonNull LoadingView lv,
      @NonNull PrivacyDialogBinding includePrivacy,
      @NonNull TitleBarLayout titleView) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.inputPasswordEyes = inputPasswordEyes;
    this.tvRegister = tvRegister;
    this.lv = lv;
    this.includePrivacy = includePrivacy;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.input_password_eyes;
      AppCompatImageView inputPasswordEyes = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswordEyes == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.lv;
      LoadingView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.include_privacy;
      View includePrivacyView = ViewBindings.findChildViewById(rootView, id);
      if (includePrivacyView == null) {
        break missingId;
      }
      PrivacyDialogBinding includePrivacy = PrivacyDialogBinding.bind(includePrivacyView);

      id = R.id.title_view;
      TitleBarLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new FragmentRegisterBinding((ConstraintLayout) rootView, etAccount, etPassword, inputPasswordEyes, tvRegister, lv, includePrivacy, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
