package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;

public final class RealNameAuthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dialogBgImage;

  @NonNull
  public final ImageView ivSkin;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatEditText identifyRealNameInput;

  @NonNull
  public final AppCompatEditText identifyNumberInput;

  @NonNull
  public final View diverLine;

  @NonNull
  public final AppCompatTextView carNoTipText;

  @NonNull
  public final AppCompatTextView melderexLimitTipText;

  @NonNull
  public final AppCompatTextView identifyKnowledgeText;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvStartIdentifyCertification;

  @NonNull
  public final LinearLayout llStartAlipayAuth;

  @NonNull
  public final LinearLayout otherAuthMethodLayout;

  private RealNameAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dialogBgImage,
      @NonNull ImageView ivSkin,
      @NonNull ImageView ivClose,
      @NonNull TextView titleText,
      @NonNull AppCompatEditText identifyRealNameInput,
      @NonNull AppCompatEditText identifyNumberInput,
      @NonNull View diverLine,
      @NonNull AppCompatTextView carNoTipText,
      @NonNull AppCompatTextView melderexLimitTipText,
      @NonNull AppCompatTextView identifyKnowledgeText,
      @NonNull AppCompatTextView tvEdit,
      @NonNull AppCompatTextView tvStartIdentifyCertification,
      @NonNull LinearLayout llStartAlipayAuth,
      @NonNull LinearLayout otherAuthMethodLayout) {
    this.rootView = rootView;
    this.dialogBgImage = dialogBgImage;
    this.ivSkin = ivSkin;
    this.ivClose = ivClose;
    this.titleText = titleText;
    this.identifyRealNameInput = identifyRealNameInput;
    this.identifyNumberInput = identifyNumberInput;
    this.diverLine = diverLine;
    this.carNoTipText = carNoTipText;
    this.melderexLimitTipText = melderexLimitTipText;
    this.identifyKnowledgeText = identifyKnowledgeText;
    this.tvEdit = tvEdit;
    this.tvStartIdentifyCertification = tvStartIdentifyCertification;
    this.llStartAlipayAuth = llStartAlipayAuth;
    this.otherAuthMethodLayout = otherAuthMethodLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealNameAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealNameAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_real_name_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealNameAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_bg_image;
      AppCompatImageView dialogBgImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogBgImage == null) {
        break missingId;
      }

      id = R.id.iv_skin;
      ImageView ivSkin = ViewBindings.findChildViewById(rootView, id);
      if (ivSkin == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.identify_real_name_input;
      AppCompatEditText identifyRealNameInput = ViewBindings.findChildViewById(rootView, id);
      if (identifyRealNameInput == null) {
        break missingId;
      }

      id = R.id.identify_number_input;
      AppCompatEditText identifyNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (identifyNumberInput == null) {
        break missingId;
      }

      id = R.id.diver_line;
      View diverLine = ViewBindings.findChildViewById(rootView, id);
      if (diverLine == null) {
        break missingId;
      }

      id = R.id.car_no_tip_text;
      AppCompatTextView carNoTipText = ViewBindings.findChildViewById(rootView, id);
      if (carNoTipText == null) {
        break missingId;
      }

      id = R.id.melderex_limit_tip_text;
      AppCompatTextView melderexLimitTipText = ViewBindings.findChildViewById(rootView, id);
      if (melderexLimitTipText == null) {
        break missingId;
      }

      id = R.id.identify_knowledge_text;
      AppCompatTextView identifyKnowledgeText = ViewBindings.findChildViewById(rootView, id);
      if (identifyKnowledgeText == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_start_identify_certification;
      AppCompatTextView tvStartIdentifyCertification = ViewBindings.findChildViewById(rootView, id);
      if (tvStartIdentifyCertification == null) {
        break missingId;
      }

      id = R.id.ll_start_alipay_auth;
      LinearLayout llStartAlipayAuth = ViewBindings.findChildViewById(rootView, id);
      if (llStartAlipayAuth == null) {
        break missingId;
      }

      id = R.id.other_auth_method_layout;
      LinearLayout otherAuthMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherAuthMethodLayout == null) {
        break missingId;
      }

      return new RealNameAuthBinding((ConstraintLayout) rootView, dialogBgImage, ivSkin, ivClose, titleText, identifyRealNameInput, identifyNumberInput, diverLine, carNoTipText, melderexLimitTipText, identifyKnowledgeText, tvEdit, tvStartIdentifyCertification, llStartAlipayAuth, otherAuthMethodLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
