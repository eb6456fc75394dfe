package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;

public final class FragmentGamePayPurchaseAssistDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewStub payStub;

  @NonNull
  public final ViewStub payLoadingStub;

  @NonNull
  public final ViewStub couponStub;

  @NonNull
  public final ViewStub rechargeTipsStub;

  @NonNull
  public final ViewStub payResultStub;

  @NonNull
  public final ViewStub simpleStub;

  @NonNull
  public final ViewStub noticeSingleStub;

  private FragmentGamePayPurchaseAssistDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub payStub,
      @NonNull ViewStub payLoadingStub,
      @NonNull ViewStub couponStub,
      @NonNull ViewStub rechargeTipsStub,
      @NonNull ViewStub payResultStub,
      @NonNull ViewStub simpleStub,
      @NonNull ViewStub noticeSingleStub) {
    this.rootView = rootView;
    this.payStub = payStub;
    this.payLoadingStub = payLoadingStub;
    this.couponStub = couponStub;
    this.rechargeTipsStub = rechargeTipsStub;
    this.payResultStub = payResultStub;
    this.simpleStub = simpleStub;
    this.noticeSingleStub = noticeSingleStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGamePayPurchaseAssistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGamePayPurchaseAssistDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_pay_purchase_assist_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGamePayPurchaseAssistDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pay_stub;
      ViewStub payStub = ViewBindings.findChildViewById(rootView, id);
      if (payStub == null) {
        break missingId;
      }

      id = R.id.pay_loading_stub;
      ViewStub payLoadingStub = ViewBindings.findChildViewById(rootView, id);
      if (payLoadingStub == null) {
        break missingId;
      }

      id = R.id.coupon_stub;
      ViewStub couponStub = ViewBindings.findChildViewById(rootView, id);
      if (couponStub == null) {
        break missingId;
      }

      id = R.id.recharge_tips_stub;
      ViewStub rechargeTipsStub = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTipsStub == null) {
        break missingId;
      }

      id = R.id.pay_result_stub;
      ViewStub payResultStub = ViewBindings.findChildViewById(rootView, id);
      if (payResultStub == null) {
        break missingId;
      }

      id = R.id.simple_stub;
      ViewStub simpleStub = ViewBindings.findChildViewById(rootView, id);
      if (simpleStub == null) {
        break missingId;
      }

      id = R.id.notice_single_stub;
      ViewStub noticeSingleStub = ViewBindings.findChildViewById(rootView, id);
      if (noticeSingleStub == null) {
        break missingId;
      }

      return new FragmentGamePayPurchaseAssistDialogBinding((FrameLayout) rootView, payStub, payLoadingStub, couponStub, rechargeTipsStub, payResultStub, simpleStub, noticeSingleStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
