package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;

public final class RechargeWarningBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvRechargeWarning;

  @NonNull
  public final TextView tvApplyUnban;

  @NonNull
  public final TextView tvRechargeSure;

  private RechargeWarningBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvRechargeWarning,
      @NonNull TextView tvApplyUnban,
      @NonNull TextView tvRechargeSure) {
    this.rootView = rootView;
    this.tvRechargeWarning = tvRechargeWarning;
    this.tvApplyUnban = tvApplyUnban;
    this.tvRechargeSure = tvRechargeSure;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.recharge_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeWarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_recharge_warning;
      TextView tvRechargeWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeWarning == null) {
        break missingId;
      }

      id = R.id.tv_apply_unban;
      TextView tvApplyUnban = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyUnban == null) {
        break missingId;
      }

      id = R.id.tv_recharge_sure;
      TextView tvRechargeSure = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeSure == null) {
        break missingId;
      }

      return new RechargeWarningBinding((FrameLayout) rootView, tvRechargeWarning, tvApplyUnban, tvRechargeSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
