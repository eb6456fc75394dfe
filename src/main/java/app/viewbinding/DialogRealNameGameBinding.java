package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;

public final class DialogRealNameGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatEditText etIdentifyRealName;

  @NonNull
  public final AppCompatEditText etIdentifyNumber;

  @NonNull
  public final AppCompatTextView tvIdentifyNeedKnowledge;

  @NonNull
  public final AppCompatTextView tvStartIdentifyCertification;

  @NonNull
  public final LinearLayout llStartAlipayAuth;

  @NonNull
  public final LinearLayout otherAuthMethodLayout;

  private DialogRealNameGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle,
      @NonNull AppCompatEditText etIdentifyRealName,
      @NonNull AppCompatEditText etIdentifyNumber,
      @NonNull AppCompatTextView tvIdentifyNeedKnowledge,
      @NonNull AppCompatTextView tvStartIdentifyCertification,
      @NonNull LinearLayout llStartAlipayAuth,
      @NonNull LinearLayout otherAuthMethodLayout) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.etIdentifyRealName = etIdentifyRealName;
    this.etIdentifyNumber = etIdentifyNumber;
    this.tvIdentifyNeedKnowledge = tvIdentifyNeedKnowledge;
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
  public static DialogRealNameGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRealNameGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_real_name_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRealNameGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.et_identify_real_name;
      AppCompatEditText etIdentifyRealName = ViewBindings.findChildViewById(rootView, id);
      if (etIdentifyRealName == null) {
        break missingId;
      }

      id = R.id.et_identify_number;
      AppCompatEditText etIdentifyNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdentifyNumber == null) {
        break missingId;
      }

      id = R.id.tv_identify_need_knowledge;
      AppCompatTextView tvIdentifyNeedKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyNeedKnowledge == null) {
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

      return new DialogRealNameGameBinding((ConstraintLayout) rootView, tvTitle, etIdentifyRealName, etIdentifyNumber, tvIdentifyNeedKnowledge, tvStartIdentifyCertification, llStartAlipayAuth, otherAuthMethodLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
