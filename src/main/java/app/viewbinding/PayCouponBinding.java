/*
 * Binds a layout whose root is a LinearLayout, giving typed access to its image views, a nested
 * LinearLayout and several text views. bind resolves eleven ids in a fixed order and requires
 * every one. Seven of the found views go to the constructor with the root, while the rest only
 * have to be present. The first missing id ends the chain and is reported by resource name in a
 * NullPointerException.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class PayCouponBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView cancelButton;

    @NonNull
    public final ImageView imgPayCoupon;

    @NonNull
    public final LinearLayout llCoupon;

    @NonNull
    public final TextView tvPay;

    @NonNull
    public final TextView tvPayCoupon;

    @NonNull
    public final TextView tvProductOriginPrice;

    @NonNull
    public final TextView tvProductPrice;

    /**
     * cancelButton and imgPayCoupon share a type, as do the four TextView parameters, so a
     * reordered argument list still compiles; bind passes them in the order declared here.
     */
    public PayCouponBinding(@NonNull final LinearLayout rootView,
            @NonNull final ImageView cancelButton, @NonNull final ImageView imgPayCoupon,
            @NonNull final LinearLayout llCoupon, @NonNull final TextView tvPay,
            @NonNull final TextView tvPayCoupon, @NonNull final TextView tvProductOriginPrice,
            @NonNull final TextView tvProductPrice) {
        this.root = rootView;
        this.cancelButton = cancelButton;
        this.imgPayCoupon = imgPayCoupon;
        this.llCoupon = llCoupon;
        this.tvPay = tvPay;
        this.tvPayCoupon = tvPayCoupon;
        this.tvProductOriginPrice = tvProductOriginPrice;
        this.tvProductPrice = tvProductPrice;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static PayCouponBinding bind(@NonNull final View rootView) {
        // Each step overwrites id before its lookup, so on failure it still holds the id of the
        // view that was not found.
        int id;
        missingId: {
            id = R.id.cancel_button;
            // ViewBindings.findChildViewById returns null when no view under rootView carries the
            // id; a view of another class makes the assignment throw ClassCastException.
            final ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton != null) {
                id = R.id.img_pay_coupon;
                final ImageView imgPayCoupon = ViewBindings.findChildViewById(rootView, id);
                if (imgPayCoupon != null) {
                    // ll_button is required but not kept, and the same holds for rl_pay_top just
                    // below.
                    id = R.id.ll_button;
                    final LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
                    if (llButton != null) {
                        id = R.id.ll_coupon;
                        final LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
                        if (llCoupon != null) {
                            id = R.id.rl_pay_top;
                            final RelativeLayout rlPayTop = ViewBindings.findChildViewById(rootView, id);
                            if (rlPayTop != null) {
                                id = R.id.tv_discount;
                                final TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
                                if (tvDiscount != null) {
                                    id = R.id.tv_pay;
                                    final TextView tvPay = ViewBindings.findChildViewById(rootView, id);
                                    if (tvPay != null) {
                                        id = R.id.tv_pay_coupon;
                                        final TextView tvPayCoupon = ViewBindings.findChildViewById(rootView, id);
                                        if (tvPayCoupon != null) {
                                            // tv_product_name, like tv_discount before it, must be
                                            // present, but its view is discarded after the check
                                            // and has no field.
                                            id = R.id.tv_product_name;
                                            final TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
                                            if (tvProductName != null) {
                                                id = R.id.tv_product_origin_price;
                                                final TextView tvProductOriginPrice = ViewBindings.findChildViewById(rootView, id);
                                                if (tvProductOriginPrice != null) {
                                                    id = R.id.tv_product_price;
                                                    final TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvProductPrice != null) {
                                                        // Reached only after all eleven lookups succeed; the
                                                        // root cast throws ClassCastException if the bound
                                                        // view is not a LinearLayout.
                                                        return new PayCouponBinding((LinearLayout) rootView,
                                                                cancelButton, imgPayCoupon, llCoupon, tvPay,
                                                                tvPayCoupon, tvProductOriginPrice,
                                                                tvProductPrice);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with cancel_button, img_pay_coupon and ll_button found but ll_coupon missing,
        // id equals R.id.ll_coupon, and the message ends with its resource name in the form
        // package:id/ll_coupon.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
