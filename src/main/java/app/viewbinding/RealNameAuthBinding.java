/*
 * Binds a form screen with a ConstraintLayout root. bind looks up thirty children in a fixed order
 * and stops at the first one that is absent, throwing with its resource name. Twenty of the found
 * views are passed to the constructor and kept as public final fields. The other ten must exist
 * but are dropped after the check. The inflate overloads build the layout and then call bind, so
 * inflating a layout that lacks any of the thirty views fails at once.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.StatusBarPlaceHolderView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Each field is assigned once in the constructor and never reassigned, so a binding always points
 * at the views found when it was bound.
 */
public final class RealNameAuthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The declared type of each field must match the view type in the layout, because
   * findChildViewById returns a generic value that is cast when it is assigned; a mismatch throws
   * ClassCastException inside bind.
   */
  @NonNull
  public final AppCompatEditText etIdentifyNumber;

  @NonNull
  public final AppCompatEditText etIdentifyRealName;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final ImageView ivRealNameTop;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final LinearLayout llAlipayAuthSection;

  @NonNull
  public final LinearLayout llRealnameQuickAuth;

  @NonNull
  public final StatusBarPlaceHolderView placeholder;

  @NonNull
  public final AppCompatTextView tvCarNoTip;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvIdentifyHelp;

  @NonNull
  public final AppCompatTextView tvIdentifyNeedKnowledge;

  /**
   * This is a plain TextView while most other text fields are AppCompatTextView, so code that
   * handles these fields together cannot assume the AppCompat type.
   */
  @NonNull
  public final TextView tvRewardNote;

  @NonNull
  public final AppCompatTextView tvStartIdentifyCertification;

  @NonNull
  public final AppCompatTextView tvMelderexLimitTip;

  @NonNull
  public final View vIdLine;

  @NonNull
  public final LoadingView vLoading;

  @NonNull
  public final View vNumberLine;

  @NonNull
  public final View viewTitleDivider;

  /**
   * Arguments are positional and several neighbours share a type, such as the two edit texts and
   * the two image buttons; swapping them still compiles but binds the wrong views.
   */
  public RealNameAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etIdentifyNumber, @NonNull AppCompatEditText etIdentifyRealName,
      @NonNull AppCompatImageButton ibBack, @NonNull AppCompatImageButton ibClose,
      @NonNull ImageView ivRealNameTop, @NonNull ImageView ivReward,
      @NonNull LinearLayout llAlipayAuthSection, @NonNull LinearLayout llRealnameQuickAuth,
      @NonNull StatusBarPlaceHolderView placeholder, @NonNull AppCompatTextView tvCarNoTip,
      @NonNull AppCompatTextView tvEdit, @NonNull AppCompatTextView tvIdentifyHelp,
      @NonNull AppCompatTextView tvIdentifyNeedKnowledge, @NonNull TextView tvRewardNote,
      @NonNull AppCompatTextView tvStartIdentifyCertification,
      @NonNull AppCompatTextView tvMelderexLimitTip, @NonNull View vIdLine,
      @NonNull LoadingView vLoading, @NonNull View vNumberLine, @NonNull View viewTitleDivider) {
    this.rootView = rootView;
    this.etIdentifyNumber = etIdentifyNumber;
    this.etIdentifyRealName = etIdentifyRealName;
    this.ibBack = ibBack;
    this.ibClose = ibClose;
    this.ivRealNameTop = ivRealNameTop;
    this.ivReward = ivReward;
    this.llAlipayAuthSection = llAlipayAuthSection;
    this.llRealnameQuickAuth = llRealnameQuickAuth;
    this.placeholder = placeholder;
    this.tvCarNoTip = tvCarNoTip;
    this.tvEdit = tvEdit;
    this.tvIdentifyHelp = tvIdentifyHelp;
    this.tvIdentifyNeedKnowledge = tvIdentifyNeedKnowledge;
    this.tvRewardNote = tvRewardNote;
    this.tvStartIdentifyCertification = tvStartIdentifyCertification;
    this.tvMelderexLimitTip = tvMelderexLimitTip;
    this.vIdLine = vIdLine;
    this.vLoading = vLoading;
    this.vNumberLine = vNumberLine;
    this.viewTitleDivider = viewTitleDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * findChildViewById searches the views under rootView, not rootView itself, and returns null
   * when no view has the id. The order of the lookups decides which id is reported: if both
   * ib_back and v_loading are absent, the message names ib_back, because it is checked first.
   */
  @NonNull
  public static RealNameAuthBinding bind(@NonNull View rootView) {
    // The first required child that is missing breaks out with its id for the error message.
    int id;
    // Every lookup sets id before it searches, so after a break the variable holds exactly the id
    // whose lookup came back null.
    missingId: {
      // This section container, the status bar row, the start rows, several title views, the tip
      // and the title bar are required but not kept; removing one from the layout still breaks
      // bind.
      id = R.id.cl_realname_cardno_section;
      ConstraintLayout clRealnameCardnoSection = ViewBindings.findChildViewById(rootView, id);
      if (clRealnameCardnoSection == null) {
        break missingId;
      }

      id = R.id.etIdentifyNumber;
      AppCompatEditText etIdentifyNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdentifyNumber == null) {
        break missingId;
      }

      id = R.id.etIdentifyRealName;
      AppCompatEditText etIdentifyRealName = ViewBindings.findChildViewById(rootView, id);
      if (etIdentifyRealName == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_close;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_real_name_top;
      ImageView ivRealNameTop = ViewBindings.findChildViewById(rootView, id);
      if (ivRealNameTop == null) {
        break missingId;
      }

      id = R.id.ivReward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.ll_alipay_auth_section;
      LinearLayout llAlipayAuthSection = ViewBindings.findChildViewById(rootView, id);
      if (llAlipayAuthSection == null) {
        break missingId;
      }

      id = R.id.ll_realname_quick_auth;
      LinearLayout llRealnameQuickAuth = ViewBindings.findChildViewById(rootView, id);
      if (llRealnameQuickAuth == null) {
        break missingId;
      }

      id = R.id.ll_top_status_bar;
      LinearLayout llTopStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopStatusBar == null) {
        break missingId;
      }

      id = R.id.placeholder;
      StatusBarPlaceHolderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.rlParentStart;
      LinearLayout rlParentStart = ViewBindings.findChildViewById(rootView, id);
      if (rlParentStart == null) {
        break missingId;
      }

      id = R.id.rlStartIdentifyCertification;
      ConstraintLayout rlStartIdentifyCertification = ViewBindings.findChildViewById(rootView, id);
      if (rlStartIdentifyCertification == null) {
        break missingId;
      }

      id = R.id.tvCarNoTip;
      AppCompatTextView tvCarNoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNoTip == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvIdentifyHelp;
      AppCompatTextView tvIdentifyHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyHelp == null) {
        break missingId;
      }

      id = R.id.tvIdentifyNeedKnowledge;
      AppCompatTextView tvIdentifyNeedKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyNeedKnowledge == null) {
        break missingId;
      }

      id = R.id.tvIdentifyTitle;
      AppCompatTextView tvIdentifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyTitle == null) {
        break missingId;
      }

      id = R.id.tv_normal_realname_title;
      TextView tvNormalRealnameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalRealnameTitle == null) {
        break missingId;
      }

      id = R.id.tvRealNameTitle;
      AppCompatTextView tvRealNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealNameTitle == null) {
        break missingId;
      }

      id = R.id.tvRewardNote;
      TextView tvRewardNote = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardNote == null) {
        break missingId;
      }

      id = R.id.tvStartIdentifyCertification;
      AppCompatTextView tvStartIdentifyCertification = ViewBindings.findChildViewById(rootView, id);
      if (tvStartIdentifyCertification == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This lookup comes after tv_title, not beside the other tv entries, so a missing view here
      // is reported only if everything before it was found.
      id = R.id.tvMelderexLimitTip;
      AppCompatTextView tvMelderexLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMelderexLimitTip == null) {
        break missingId;
      }

      id = R.id.vIdLine;
      View vIdLine = ViewBindings.findChildViewById(rootView, id);
      if (vIdLine == null) {
        break missingId;
      }

      id = R.id.v_loading;
      LoadingView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.vNumberLine;
      View vNumberLine = ViewBindings.findChildViewById(rootView, id);
      if (vNumberLine == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      ConstraintLayout vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      id = R.id.view_title_divider;
      View viewTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleDivider == null) {
        break missingId;
      }

      // The root is cast last, so a non-ConstraintLayout root is reported only after all thirty
      // children pass, and then as ClassCastException rather than the missing-view error.
      return new RealNameAuthBinding((ConstraintLayout) rootView, etIdentifyNumber,
          etIdentifyRealName, ibBack, ibClose, ivRealNameTop, ivReward, llAlipayAuthSection,
          llRealnameQuickAuth, placeholder, tvCarNoTip, tvEdit, tvIdentifyHelp,
          tvIdentifyNeedKnowledge, tvRewardNote, tvStartIdentifyCertification, tvMelderexLimitTip,
          vIdLine, vLoading, vNumberLine, viewTitleDivider);
    }
    // This line is reached only through a break, so id is always one of the looked-up ids here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RealNameAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealNameAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent but attaching afterwards keeps the layout params suited to the
    // parent. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.real_name_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
