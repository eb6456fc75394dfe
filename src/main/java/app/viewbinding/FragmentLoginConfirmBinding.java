package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;
import com.meta.box.ui.view.TitleBarLayout;

public final class FragmentLoginConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleBarLayout contentView;

  @NonNull
  public final TextView loginTitleConfirm;

  @NonNull
  public final TextView loginTitleCancel;
  @NonNull
  public final ImageView ivIcon;
  @NonNull
  public final TextView tvTips;
  @NonNull
  public final TextView tvApplyTips;

  private FragmentLoginConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarLayout contentView,
      @NonNull TextView loginTitleConfirm,
      @NonNull TextView loginTitleCancel,
      @NonNull ImageView ivIcon,
      @NonNull TextView tvTips,
      @NonNull TextView tvApplyTips) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.loginTitleConfirm = loginTitleConfirm;
    this.loginTitleCancel = loginTitleCancel;
    this.ivIcon = ivIcon;
    this.tvTips = tvTips;
    this.tvApplyTips = tvApplyTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_view;
      TitleBarLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.login_title_confirm;
      TextView loginTitleConfirm = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleConfirm == null) {
        break missingId;
      }

      id = R.id.login_title_cancel;
      TextView loginTitleCancel = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleCancel == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }
      id = R.id.tv_apply_tips;
      TextView tvApplyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTips == null) {
        break missingId;
      }
      return new FragmentLoginConfirmBinding((ConstraintLayout) rootView, contentView, loginTitleConfirm, loginTitleCancel,
          ivIcon, tvTips, tvApplyTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
