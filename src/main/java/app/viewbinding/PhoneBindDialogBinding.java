package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;

public final class PhoneBindDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvInputTitle;

  @NonNull
  public final EditText etMobilePhone;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final LinearLayout llPhoneBound;

  @NonNull
  public final TextView tvBoundPhone;

  @NonNull
  public final TextView btnBoundModify;

  @NonNull
  public final ImageView cancelButton;

  private PhoneBindDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle,
      @NonNull TextView tvInputTitle,
      @NonNull EditText etMobilePhone,
      @NonNull TextView btnNext,
      @NonNull LinearLayout llPhoneBound,
      @NonNull TextView tvBoundPhone,
      @NonNull TextView btnBoundModify,
      @NonNull ImageView cancelButton) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvInputTitle = tvInputTitle;
    this.etMobilePhone = etMobilePhone;
    this.btnNext = btnNext;
    this.llPhoneBound = llPhoneBound;
    this.tvBoundPhone = tvBoundPhone;
    this.btnBoundModify = btnBoundModify;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneBindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneBindDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.phone_bind_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneBindDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_title;
      TextView tvInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTitle == null) {
        break missingId;
      }

      id = R.id.et_mobile_phone;
      EditText etMobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (etMobilePhone == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ll_phone_bound;
      LinearLayout llPhoneBound = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneBound == null) {
        break missingId;
      }

      id = R.id.tv_bound_phone;
      TextView tvBoundPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBoundPhone == null) {
        break missingId;
      }

      id = R.id.btn_bound_modify;
      TextView btnBoundModify = ViewBindings.findChildViewById(rootView, id);
      if (btnBoundModify == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new PhoneBindDialogBinding((LinearLayout) rootView, tvTitle, tvInputTitle, etMobilePhone, btnNext, llPhoneBound, tvBoundPhone, btnBoundModify, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
