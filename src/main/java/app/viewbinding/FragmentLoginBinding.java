package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.MNPasswordEditText;
import com.meta.box.ui.view.PhoneEditText;
import com.meta.box.ui.view.StatusBarPlaceHolderView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Keeps the root and the login layout's children as final fields. The included layout is kept as
 * its own binding rather than as a View, and some children that bind requires have no field here.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clLastLogin;

  @NonNull
  public final ConstraintLayout clOauthContent;

  @NonNull
  public final ConstraintLayout clOkl;

  @NonNull
  public final Group groupAction;

  @NonNull
  public final Group groupPhoneCode;

  @NonNull
  public final Group groupThirdParty;

  @NonNull
  public final PrivacyDialogBinding includePrivacy;

  @NonNull
  public final AppCompatEditText inputAccountNumber;

  @NonNull
  public final AppCompatEditText inputAccountPassword;

  @NonNull
  public final AppCompatImageView inputAccountPasswordEyes;

  @NonNull
  public final MNPasswordEditText codeInput;

  @NonNull
  public final PhoneEditText inputPhone;

  @NonNull
  public final ImageView iv233Logo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lavProviderLoading;

  @NonNull
  public final LinearLayout llLoginBtn;

  @NonNull
  public final LoadingView lv;

  @NonNull
  public final ImageView metaNumberLoginIvDelete;

  @NonNull
  public final TextView phoneCodeTvResend;

  @NonNull
  public final TextView phoneCodeTvVerifactionRemind;

  @NonNull
  public final ImageView phoneLoginIvDelete;

  @NonNull
  public final ShapeableImageView sivQq;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ShapeableImageView sivWechat;

  @NonNull
  public final TextView tvAccountLogin;

  @NonNull
  public final TextView tvAccountLoginTip;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLastLogin;

  @NonNull
  public final TextView lastLoginTypeText;

  @NonNull
  public final TextView loginButtonText;

  @NonNull
  public final TextView loginTitleText;

  @NonNull
  public final TextView loginTitleRemindText;

  @NonNull
  public final TextView maskedPhoneNumberText;

  @NonNull
  public final TextView tvOklLogin;

  @NonNull
  public final TextView tvOklLoginTip;

  @NonNull
  public final TextView tvPhoneLogin;

  @NonNull
  public final TextView tvPhoneLoginTip;

  @NonNull
  public final TextView providerSloganText;

  @NonNull
  public final TextView tvQqLoginTip;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView tvWechatLoginTip;

  @NonNull
  public final View vSplitLogin1;

  @NonNull
  public final View vSplitLogin2;

  @NonNull
  public final View vThirdPartySplitLeft;

  @NonNull
  public final View vThirdPartySplitRight;

  /**
   * The parameter order must match the call in bind. Many neighbouring parameters share the type
   * TextView or View, so a swapped pair still compiles and silently binds the wrong view to a
   * field.
   */
  public FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout clLastLogin,
      @NonNull ConstraintLayout clOauthContent, @NonNull ConstraintLayout clOkl,
      @NonNull Group groupAction, @NonNull Group groupPhoneCode, @NonNull Group groupThirdParty,
      @NonNull PrivacyDialogBinding includePrivacy, @NonNull AppCompatEditText inputAccountNumber,
      @NonNull AppCompatEditText inputAccountPassword,
      @NonNull AppCompatImageView inputAccountPasswordEyes, @NonNull MNPasswordEditText codeInput,
      @NonNull PhoneEditText inputPhone, @NonNull ImageView iv233Logo, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView lavProviderLoading, @NonNull LinearLayout llLoginBtn,
      @NonNull LoadingView lv, @NonNull ImageView metaNumberLoginIvDelete,
      @NonNull TextView phoneCodeTvResend,
      @NonNull TextView phoneCodeTvVerifactionRemind, @NonNull ImageView phoneLoginIvDelete,
      @NonNull ShapeableImageView sivQq,
      @NonNull ShapeableImageView avatarImage, @NonNull ShapeableImageView sivWechat,
      @NonNull TextView tvAccountLogin, @NonNull TextView tvAccountLoginTip,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvLastLogin,
      @NonNull TextView lastLoginTypeText, @NonNull TextView loginButtonText,
      @NonNull TextView loginTitleText, @NonNull TextView loginTitleRemindText,
      @NonNull TextView maskedPhoneNumberText, @NonNull TextView tvOklLogin,
      @NonNull TextView tvOklLoginTip, @NonNull TextView tvPhoneLogin,
      @NonNull TextView tvPhoneLoginTip, @NonNull TextView providerSloganText,
      @NonNull TextView tvQqLoginTip, @NonNull TextView tvRegister,
      @NonNull TextView usernameText, @NonNull TextView tvWechatLoginTip,
      @NonNull View vSplitLogin1, @NonNull View vSplitLogin2,
      @NonNull View vThirdPartySplitLeft, @NonNull View vThirdPartySplitRight) {
    this.rootView = rootView;
    this.clLastLogin = clLastLogin;
    this.clOauthContent = clOauthContent;
    this.clOkl = clOkl;
    this.groupAction = groupAction;
    this.groupPhoneCode = groupPhoneCode;
    this.groupThirdParty = groupThirdParty;
    this.includePrivacy = includePrivacy;
    this.inputAccountNumber = inputAccountNumber;
    this.inputAccountPassword = inputAccountPassword;
    this.inputAccountPasswordEyes = inputAccountPasswordEyes;
    this.codeInput = codeInput;
    this.inputPhone = inputPhone;
    this.iv233Logo = iv233Logo;
    this.ivClose = ivClose;
    this.lavProviderLoading = lavProviderLoading;
    this.llLoginBtn = llLoginBtn;
    this.lv = lv;
    this.metaNumberLoginIvDelete = metaNumberLoginIvDelete;
    this.phoneCodeTvResend = phoneCodeTvResend;
    this.phoneCodeTvVerifactionRemind = phoneCodeTvVerifactionRemind;
    this.phoneLoginIvDelete = phoneLoginIvDelete;
    this.sivQq = sivQq;
    this.avatarImage = avatarImage;
    this.sivWechat = sivWechat;
    this.tvAccountLogin = tvAccountLogin;
    this.tvAccountLoginTip = tvAccountLoginTip;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLastLogin = tvLastLogin;
    this.lastLoginTypeText = lastLoginTypeText;
    this.loginButtonText = loginButtonText;
    this.loginTitleText = loginTitleText;
    this.loginTitleRemindText = loginTitleRemindText;
    this.maskedPhoneNumberText = maskedPhoneNumberText;
    this.tvOklLogin = tvOklLogin;
    this.tvOklLoginTip = tvOklLoginTip;
    this.tvPhoneLogin = tvPhoneLogin;
    this.tvPhoneLoginTip = tvPhoneLoginTip;
    this.providerSloganText = providerSloganText;
    this.tvQqLoginTip = tvQqLoginTip;
    this.tvRegister = tvRegister;
    this.usernameText = usernameText;
    this.tvWechatLoginTip = tvWechatLoginTip;
    this.vSplitLogin1 = vSplitLogin1;
    this.vSplitLogin2 = vSplitLogin2;
    this.vThirdPartySplitLeft = vThirdPartySplitLeft;
    this.vThirdPartySplitRight = vThirdPartySplitRight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * bind walks the ids in a fixed order and stops at the first absent view. Moving a lookup
   * changes which id is reported when several are missing.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Every child is required, including the ones not kept as fields;
    // the id of the first missing one is reported.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still names the view that was not
      // found.
      id = R.id.cl_last_login;
      // The typed local forces a cast. A view found under this id but of another class throws
      // ClassCastException here, not the missing-view exception.
      LinearLayout clLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLastLogin == null) {
        break missingId;
      }

      id = R.id.cl_oauth_content;
      ConstraintLayout clOauthContent = ViewBindings.findChildViewById(rootView, id);
      if (clOauthContent == null) {
        break missingId;
      }

      id = R.id.cl_okl;
      ConstraintLayout clOkl = ViewBindings.findChildViewById(rootView, id);
      if (clOkl == null) {
        break missingId;
      }

      id = R.id.group_action;
      Group groupAction = ViewBindings.findChildViewById(rootView, id);
      if (groupAction == null) {
        break missingId;
      }

      id = R.id.group_phone_code;
      Group groupPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (groupPhoneCode == null) {
        break missingId;
      }

      id = R.id.group_third_party;
      Group groupThirdParty = ViewBindings.findChildViewById(rootView, id);
      if (groupThirdParty == null) {
        break missingId;
      }

      id = R.id.include_privacy;
      // The include is looked up as a plain View, so only its presence is checked here, not its
      // class.
      View includePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (includePrivacy == null) {
        break missingId;
      }
      // The field stores this nested binding, not the included View. Reach the include's children
      // through it. The null check above covers only the include's root.
      PrivacyDialogBinding binding_includePrivacy = PrivacyDialogBinding.bind(includePrivacy);

      id = R.id.inputAccountNumber;
      AppCompatEditText inputAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputAccountNumber == null) {
        break missingId;
      }

      id = R.id.inputAccountPassword;
      AppCompatEditText inputAccountPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputAccountPassword == null) {
        break missingId;
      }

      id = R.id.inputAccountPasswordEyes;
      AppCompatImageView inputAccountPasswordEyes = ViewBindings.findChildViewById(rootView, id);
      if (inputAccountPasswordEyes == null) {
        break missingId;
      }

      id = R.id.input_code;
      MNPasswordEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.input_phone;
      PhoneEditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.iv_233_logo;
      ImageView iv233Logo = ViewBindings.findChildViewById(rootView, id);
      if (iv233Logo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lav_provider_loading;
      LottieAnimationView lavProviderLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavProviderLoading == null) {
        break missingId;
      }

      id = R.id.ll_login_btn;
      LinearLayout llLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (llLoginBtn == null) {
        break missingId;
      }

      id = R.id.lv;
      LoadingView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.meta_number_login_iv_delete;
      ImageView metaNumberLoginIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (metaNumberLoginIvDelete == null) {
        break missingId;
      }

      // This view, placeHolderView and tvThirdParty are looked up and type-checked but never
      // passed to the constructor. Removing any of them from the layout still makes bind throw,
      // although no field refers to them.
      id = R.id.phohe_code_tv_title;
      TextView phoheCodeTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoheCodeTvTitle == null) {
        break missingId;
      }

      id = R.id.phone_code_tv_resend;
      TextView phoneCodeTvResend = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeTvResend == null) {
        break missingId;
      }

      id = R.id.phone_code_tv_verifaction_remind;
      TextView phoneCodeTvVerifactionRemind = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeTvVerifactionRemind == null) {
        break missingId;
      }

      id = R.id.phoneLoginIvDelete;
      ImageView phoneLoginIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginIvDelete == null) {
        break missingId;
      }

      // The cast to StatusBarPlaceHolderView applies even though the local is dropped after this
      // check.
      id = R.id.placeHolderView;
      StatusBarPlaceHolderView placeHolderView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderView == null) {
        break missingId;
      }

      id = R.id.siv_qq;
      ShapeableImageView sivQq = ViewBindings.findChildViewById(rootView, id);
      if (sivQq == null) {
        break missingId;
      }

      id = R.id.siv_user_avatar;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.siv_wechat;
      ShapeableImageView sivWechat = ViewBindings.findChildViewById(rootView, id);
      if (sivWechat == null) {
        break missingId;
      }

      id = R.id.tv_account_login;
      TextView tvAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLogin == null) {
        break missingId;
      }

      id = R.id.tv_account_login_tip;
      TextView tvAccountLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLoginTip == null) {
        break missingId;
      }

      id = R.id.tvForgetPassword;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_last_login;
      TextView tvLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLogin == null) {
        break missingId;
      }

      id = R.id.tv_last_login_type;
      TextView lastLoginTypeText = ViewBindings.findChildViewById(rootView, id);
      if (lastLoginTypeText == null) {
        break missingId;
      }

      id = R.id.tv_login_btn;
      TextView loginButtonText = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonText == null) {
        break missingId;
      }

      id = R.id.tvLoginTitle;
      TextView loginTitleText = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleText == null) {
        break missingId;
      }

      id = R.id.tvLoginTitleRemind;
      TextView loginTitleRemindText = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleRemindText == null) {
        break missingId;
      }

      id = R.id.tv_masked_phone_number;
      TextView maskedPhoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (maskedPhoneNumberText == null) {
        break missingId;
      }

      id = R.id.tv_okl_login;
      TextView tvOklLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOklLogin == null) {
        break missingId;
      }

      id = R.id.tv_okl_login_tip;
      TextView tvOklLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOklLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_phone_login;
      TextView tvPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone_login_tip;
      TextView tvPhoneLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_provider_slogan;
      TextView providerSloganText = ViewBindings.findChildViewById(rootView, id);
      if (providerSloganText == null) {
        break missingId;
      }

      id = R.id.tv_qq_login_tip;
      TextView tvQqLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvQqLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // Like phoheCodeTvTitle and placeHolderView, this lookup only enforces presence and type; it
      // has no field.
      id = R.id.tv_third_party;
      TextView tvThirdParty = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdParty == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.tv_wechat_login_tip;
      TextView tvWechatLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatLoginTip == null) {
        break missingId;
      }

      id = R.id.v_split_login_1;
      // These locals are typed View, so no cast applies and any view class under these four ids is
      // accepted.
      View vSplitLogin1 = ViewBindings.findChildViewById(rootView, id);
      if (vSplitLogin1 == null) {
        break missingId;
      }

      id = R.id.v_split_login_2;
      View vSplitLogin2 = ViewBindings.findChildViewById(rootView, id);
      if (vSplitLogin2 == null) {
        break missingId;
      }

      id = R.id.v_third_party_split_left;
      View vThirdPartySplitLeft = ViewBindings.findChildViewById(rootView, id);
      if (vThirdPartySplitLeft == null) {
        break missingId;
      }

      id = R.id.v_third_party_split_right;
      View vThirdPartySplitRight = ViewBindings.findChildViewById(rootView, id);
      if (vThirdPartySplitRight == null) {
        break missingId;
      }

      // The arguments follow constructor order, with the three field-less lookups left out. The
      // root is cast only here, after every child check, so a root that is not a ConstraintLayout
      // fails with ClassCastException even when every child exists.
      return new FragmentLoginBinding((ConstraintLayout) rootView, clLastLogin, clOauthContent, clOkl,
          groupAction, groupPhoneCode, groupThirdParty, binding_includePrivacy, inputAccountNumber,
          inputAccountPassword, inputAccountPasswordEyes, codeInput, inputPhone, iv233Logo, ivClose,
          lavProviderLoading, llLoginBtn, lv, metaNumberLoginIvDelete,
          phoneCodeTvResend, phoneCodeTvVerifactionRemind, phoneLoginIvDelete,
          sivQq, avatarImage, sivWechat, tvAccountLogin, tvAccountLoginTip, tvForgetPassword,
          tvLastLogin, lastLoginTypeText, loginButtonText, loginTitleText, loginTitleRemindText,
          maskedPhoneNumberText, tvOklLogin, tvOklLoginTip, tvPhoneLogin, tvPhoneLoginTip,
          providerSloganText, tvQqLoginTip, tvRegister, usernameText, tvWechatLoginTip,
          vSplitLogin1, vSplitLogin2, vThirdPartySplitLeft, vThirdPartySplitRight);
    }
    // Reached only through a break. id holds the resource id of the first absent view, and
    // getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never yields a binding with a missing field.
    // Callers that expect the exception must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
