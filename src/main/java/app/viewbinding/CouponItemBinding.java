/*
 * Wraps a layout whose root is a RelativeLayout, holding the root and seven TextViews taken from
 * it. The static bind method looks up each required child by ID in a fixed order and throws on the
 * first absent one. Otherwise it passes the found views to the constructor. getRoot returns the
 * same root that bind was given.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class CouponItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView couponDescText;

  @NonNull
  public final TextView couponMaxText;

  @NonNull
  public final TextView couponNameText;

  @NonNull
  public final TextView couponNumberText;

  @NonNull
  public final TextView couponTimeText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView discountText;

  /**
   * Parameters keep the layout ID names while the fields use others, so tvCouponDes is stored as
   * couponDescText and tvZhe as discountText. All seven are TextViews, so bind must pass them in
   * exactly this order or views get swapped without a compile error.
   */
  public CouponItemBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView tvCouponDes, @NonNull final TextView tvCouponMax,
      @NonNull final TextView tvCouponName, @NonNull final TextView tvCouponNumber,
      @NonNull final TextView tvCouponTime, @NonNull final TextView tvUnit,
      @NonNull final TextView tvZhe) {
    this.rootView = rootView;
    this.couponDescText = tvCouponDes;
    this.couponMaxText = tvCouponMax;
    this.couponNameText = tvCouponName;
    this.couponNumberText = tvCouponNumber;
    this.couponTimeText = tvCouponTime;
    this.unitText = tvUnit;
    this.discountText = tvZhe;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponItemBinding bind(@NonNull final View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      // ll_desc and rl_coupon_number must both exist for bind to succeed, though the binding keeps
      // no reference to either.
      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      // The cast runs after ll_desc is found. A root lacking ll_desc therefore reports the missing
      // view, while a root of another type that has ll_desc throws ClassCastException here.
      RelativeLayout rlCouponMain = (RelativeLayout) rootView;

      id = R.id.rl_coupon_number;
      LinearLayout rlCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlCouponNumber == null) {
        break missingId;
      }

      id = R.id.tv_coupon_des;
      TextView tvCouponDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDes == null) {
        break missingId;
      }

      id = R.id.tv_coupon_max;
      TextView tvCouponMax = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponMax == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_number;
      TextView tvCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNumber == null) {
        break missingId;
      }

      id = R.id.tv_coupon_time;
      TextView tvCouponTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTime == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_zhe;
      TextView tvZhe = ViewBindings.findChildViewById(rootView, id);
      if (tvZhe == null) {
        break missingId;
      }

      return new CouponItemBinding(rlCouponMain, tvCouponDes, tvCouponMax, tvCouponName,
          tvCouponNumber, tvCouponTime, tvUnit, tvZhe);
    }
    // Reached only through break, with id still holding the lookup that failed. For example, a
    // missing tv_unit yields a message ending in :id/tv_unit, since getResourceName returns
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
