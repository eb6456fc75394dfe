/*
 * Binds the views of a payment dialog: product icon, name and prices, coupon row, payment channel
 * list, pay button and an optional tips area. bind walks the required ids in a fixed order and
 * throws a NullPointerException naming the first one that is absent. The two tips views are looked
 * up without that check and may be null in the finished binding. The root must be a LinearLayout,
 * which the cast in the final return enforces.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.MaxHeightRecyclerView;

public final class PaymentDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView imgPayCoupon;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final LinearLayout llCoupon;

  /**
   * Null when the bound layout has no ll_payment_tips, so callers must check it before use.
   */
  @Nullable
  public final LinearLayout llPaymentTips;

  @NonNull
  public final MaxHeightRecyclerView ryChannel;

  @NonNull
  public final RelativeLayout tvFennoVio;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayCoupon;

  /**
   * Null when the bound layout has no tv_payment_tips, for the same reason as llPaymentTips.
   */
  @Nullable
  public final TextView tvPaymentTips;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductOriginPrice;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final FrameLayout viewCouponLeft;

  /**
   * The two tips parameters accept null; all other views are annotated non-null, though this
   * constructor checks neither kind.
   */
  public PaymentDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelButton,
      @NonNull ImageView imgPayCoupon, @NonNull ImageView ivAppIcon, @NonNull LinearLayout llCoupon,
      @Nullable LinearLayout llPaymentTips, @NonNull MaxHeightRecyclerView ryChannel,
      @NonNull RelativeLayout tvFennoVio, @NonNull TextView tvPay, @NonNull TextView tvPayCoupon,
      @Nullable TextView tvPaymentTips, @NonNull TextView tvProductName,
      @NonNull TextView tvProductOriginPrice, @NonNull TextView tvProductPrice,
      @NonNull FrameLayout viewCouponLeft) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.imgPayCoupon = imgPayCoupon;
    this.ivAppIcon = ivAppIcon;
    this.llCoupon = llCoupon;
    this.llPaymentTips = llPaymentTips;
    this.ryChannel = ryChannel;
    this.tvFennoVio = tvFennoVio;
    this.tvPay = tvPay;
    this.tvPayCoupon = tvPayCoupon;
    this.tvPaymentTips = tvPaymentTips;
    this.tvProductName = tvProductName;
    this.tvProductOriginPrice = tvProductOriginPrice;
    this.tvProductPrice = tvProductPrice;
    this.viewCouponLeft = viewCouponLeft;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Any required lookup returning null breaks here to the code after the block; the return at
    // its end runs only when every required id resolves.
    missingId: {
      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.img_pay_coupon;
      ImageView imgPayCoupon = ViewBindings.findChildViewById(rootView, id);
      if (imgPayCoupon == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_dlg_main;
      LinearLayout llDlgMain = ViewBindings.findChildViewById(rootView, id);
      if (llDlgMain == null) {
        break missingId;
      }

      id = R.id.ll_pay_amount;
      LinearLayout llPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (llPayAmount == null) {
        break missingId;
      }

      // No null check follows, so a missing tips container leaves llPaymentTips null and the
      // method carries on. Because id is reassigned next, this id can never appear in the
      // exception message.
      id = R.id.ll_payment_tips;
      LinearLayout llPaymentTips = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ry_channel;
      MaxHeightRecyclerView ryChannel = ViewBindings.findChildViewById(rootView, id);
      if (ryChannel == null) {
        break missingId;
      }

      id = R.id.tv_game_pay;
      RelativeLayout tvFennoVio = ViewBindings.findChildViewById(rootView, id);
      if (tvFennoVio == null) {
        break missingId;
      }

      id = R.id.tv_mobile_points;
      TextView tvMobilePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvMobilePoints == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_coupon;
      TextView tvPayCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvPayCoupon == null) {
        break missingId;
      }

      // Follows the same optional pattern as ll_payment_tips: a null result is kept and passed to
      // the constructor.
      id = R.id.tv_payment_tips;
      TextView tvPaymentTips = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_origin_price;
      TextView tvProductOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.view_coupon_left;
      FrameLayout viewCouponLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponLeft == null) {
        break missingId;
      }

      id = R.id.view_coupon_right;
      RelativeLayout viewCouponRight = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponRight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it is reached
      // only after all required lookups have succeeded.
      return new PaymentDialogBinding((LinearLayout) rootView, cancelButton, imgPayCoupon,
          ivAppIcon, llCoupon, llPaymentTips, ryChannel, tvFennoVio, tvPay, tvPayCoupon,
          tvPaymentTips, tvProductName, tvProductOriginPrice, tvProductPrice, viewCouponLeft);
    }
    // Only required ids reach this point. If tv_pay is missing, the message names tv_pay, even
    // when an optional tips view was also absent earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
