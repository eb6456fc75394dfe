/*
 * Binds the last_login_settings layout. Its FrameLayout root holds a settings container, a popup
 * that shows the last login's avatar, username and login type, a title bar and a column of
 * SettingLineView rows. inflate builds the view tree and hands the root to bind. bind resolves
 * seventeen child ids one after another and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. Every field is final and set only
 * through the constructor, so one binding always refers to one inflated tree.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
import com.meta.box.ui.view.SettingLineView;
import com.meta.box.ui.view.TitleBarLayout;

public final class LastLoginSettingsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * 上次登录气泡的父容器
   */
  @NonNull
  public final ConstraintLayout clLastLoginPopup;

  @NonNull
  public final ConstraintLayout clSettings;

  /**
   * 上次登录的用户头像
   */
  @NonNull
  public final ShapeableImageView sivLastLoginUserAvatar;

  /**
   * 上次登录的登录方式
   */
  @NonNull
  public final TextView tvLastLoginType;

  /**
   * 上次登录的用户名
   */
  @NonNull
  public final TextView tvLastLoginUsername;

  @NonNull
  public final SettingLineView tvMetaNumber;

  @NonNull
  public final SettingLineView tvSetPswd;

  @NonNull
  public final SettingLineView vAccountSwitch;

  /**
   * This field is typed as a plain View, so callers need a cast to reach any widget-specific
   * methods.
   */
  @NonNull
  public final View vCornerLastLoginPopup;

  @NonNull
  public final SettingLineView vLogoff;

  /**
   * 退出登录的item
   */
  @NonNull
  public final SettingLineView vLogout;

  @NonNull
  public final SettingLineView vPhone;

  @NonNull
  public final SettingLineView vQq;

  @NonNull
  public final SettingLineView vRealName;

  @NonNull
  public final TitleBarLayout vToolbar;

  @NonNull
  public final SettingLineView vWx;

  /**
   * Takes the root and then each child in the order bind finds them. Nothing here checks that the
   * views belong to rootView; only bind guarantees that, because it finds them under the root it
   * casts.
   */
  public LastLoginSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clLastLoginPopup, @NonNull ConstraintLayout clSettings,
      @NonNull ShapeableImageView sivLastLoginUserAvatar, @NonNull TextView tvLastLoginType,
      @NonNull TextView tvLastLoginUsername, @NonNull SettingLineView tvMetaNumber,
      @NonNull SettingLineView tvSetPswd, @NonNull SettingLineView vAccountSwitch,
      @NonNull View vCornerLastLoginPopup, @NonNull SettingLineView vLogoff,
      @NonNull SettingLineView vLogout, @NonNull SettingLineView vPhone, @NonNull SettingLineView vQq,
      @NonNull SettingLineView vRealName, @NonNull TitleBarLayout vToolbar,
      @NonNull SettingLineView vWx) {
    this.rootView = rootView;
    this.clLastLoginPopup = clLastLoginPopup;
    this.clSettings = clSettings;
    this.sivLastLoginUserAvatar = sivLastLoginUserAvatar;
    this.tvLastLoginType = tvLastLoginType;
    this.tvLastLoginUsername = tvLastLoginUsername;
    this.tvMetaNumber = tvMetaNumber;
    this.tvSetPswd = tvSetPswd;
    this.vAccountSwitch = vAccountSwitch;
    this.vCornerLastLoginPopup = vCornerLastLoginPopup;
    this.vLogoff = vLogoff;
    this.vLogout = vLogout;
    this.vPhone = vPhone;
    this.vQq = vQq;
    this.vRealName = vRealName;
    this.vToolbar = vToolbar;
    this.vWx = vWx;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LastLoginSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes from the XML are not applied as layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastLoginSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when a parent is given, so the parent only shapes the layout
    // params. The explicit addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.last_login_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastLoginSettingsBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    // The seventeen lookups run in this fixed order and the first miss wins. If
    // cl_last_login_popup is found but cl_settings is not, id holds R.id.cl_settings at the break,
    // the message names cl_settings and the remaining fifteen lookups never run.
    missingId: {
      id = R.id.cl_last_login_popup;
      ConstraintLayout clLastLoginPopup = ViewBindings.findChildViewById(rootView, id);
      if (clLastLoginPopup == null) {
        break missingId;
      }

      id = R.id.cl_settings;
      ConstraintLayout clSettings = ViewBindings.findChildViewById(rootView, id);
      if (clSettings == null) {
        break missingId;
      }

      id = R.id.siv_last_login_user_avatar;
      ShapeableImageView sivLastLoginUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sivLastLoginUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_last_login_type;
      TextView tvLastLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLoginType == null) {
        break missingId;
      }

      id = R.id.tv_last_login_username;
      TextView tvLastLoginUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLoginUsername == null) {
        break missingId;
      }

      id = R.id.tv_meta_number;
      SettingLineView tvMetaNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMetaNumber == null) {
        break missingId;
      }

      id = R.id.tv_set_pswd;
      SettingLineView tvSetPswd = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPswd == null) {
        break missingId;
      }

      id = R.id.v_account_switch;
      SettingLineView vAccountSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vAccountSwitch == null) {
        break missingId;
      }

      // Because the target type is View, any widget carrying this id satisfies the lookup.
      id = R.id.v_corner_last_login_popup;
      View vCornerLastLoginPopup = ViewBindings.findChildViewById(rootView, id);
      if (vCornerLastLoginPopup == null) {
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

      id = R.id.v_real_name;
      SettingLineView vRealName = ViewBindings.findChildViewById(rootView, id);
      if (vRealName == null) {
        break missingId;
      }

      // This row is required like the rest: if v_recommend_switch is absent from the layout, bind
      // throws even when every other child exists.
      id = R.id.v_recommend_switch;
      SettingLineView vRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vRecommendSwitch == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      TitleBarLayout vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      id = R.id.v_wx;
      SettingLineView vWx = ViewBindings.findChildViewById(rootView, id);
      if (vWx == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups succeed. A root of another type fails
      // with a ClassCastException, not with the missing-view message.
      return new LastLoginSettingsBinding((FrameLayout) rootView, clLastLoginPopup, clSettings,
          sivLastLoginUserAvatar, tvLastLoginType, tvLastLoginUsername, tvMetaNumber, tvSetPswd,
          vAccountSwitch, vCornerLastLoginPopup, vLogoff, vLogout, vPhone, vQq, vRealName, vToolbar,
          vWx);
    }
    // getResourceName gives the full name in package:type/entry form. For example, when only the
    // last lookup fails, the message ends in id/v_wx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
