package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;
import com.meta.box.ui.view.SettingLineView;
import com.meta.box.ui.view.TitleBarLayout;

public final class FragmentAccountSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleBarLayout vToolbar;

  @NonNull
  public final SettingLineView vPhone;

  @NonNull
  public final SettingLineView vQq;

  @NonNull
  public final SettingLineView vWx;

  @NonNull
  public final SettingLineView vRealName;

  @NonNull
  public final SettingLineView vAccountSwitch;

  @NonNull
  public final SettingLineView vLogoff;

  @NonNull
  public final SettingLineView vLogout;

  @NonNull
  public final TextView tvMetaNumber;

  @NonNull
  public final TextView tvSetPswd;

  @NonNull
  public final TextView tvDesc;

  private FragmentAccountSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarLayout vToolbar,
      @NonNull SettingLineView vPhone,
      @NonNull SettingLineView vQq,
      @NonNull SettingLineView vWx,
      @NonNull SettingLineView vRealName,
      @NonNull SettingLineView vAccountSwitch,
      @NonNull SettingLineView vLogoff,
      @NonNull SettingLineView vLogout,
      @NonNull TextView tvMetaNumber,
      @NonNull TextView tvSetPswd,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.vToolbar = vToolbar;
    this.vPhone = vPhone;
    this.vQq = vQq;
    this.vWx = vWx;
    this.vRealName = vRealName;
    this.vAccountSwitch = vAccountSwitch;
    this.vLogoff = vLogoff;
    this.vLogout = vLogout;
    this.tvMetaNumber = tvMetaNumber;
    this.tvSetPswd = tvSetPswd;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_toolbar;
      TitleBarLayout vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      id = R.id.v_phone;
      SettingLineView vPhone = ViewBindings.findChildViewById(rootView, id);
      if (vPhone == null) {
        break missingId;
      }

      id = R.id.v_qq;
      SettingLineView vQq = ViewBindings.findChildViewById(rootView, id);
      if (vQq == null) {
        break missingId;
      }

      id = R.id.v_wx;
      SettingLineView vWx = ViewBindings.findChildViewById(rootView, id);
      if (vWx == null) {
        break missingId;
      }

      id = R.id.v_real_name;
      SettingLineView vRealName = ViewBindings.findChildViewById(rootView, id);
      if (vRealName == null) {
        break missingId;
      }

      id = R.id.v_account_switch;
      SettingLineView vAccountSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vAccountSwitch == null) {
        break missingId;
      }

      id = R.id.v_logoff;
      SettingLineView vLogoff = ViewBindings.findChildViewById(rootView, id);
      if (vLogoff == null) {
        break missingId;
      }

      id = R.id.v_logout;
      SettingLineView vLogout = ViewBindings.findChildViewById(rootView, id);
      if (vLogout == null) {
        break missingId;
      }

      id = R.id.tv_meta_number;
      TextView tvMetaNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMetaNumber == null) {
        break missingId;
      }

      id = R.id.tv_set_pswd;
      TextView tvSetPswd = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPswd == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new FragmentAccountSettingBinding((ConstraintLayout) rootView, vToolbar, vPhone, vQq, vWx, vRealName, vAccountSwitch, vLogoff, vLogout, tvMetaNumber, tvSetPswd, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
