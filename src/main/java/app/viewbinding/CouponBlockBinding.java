/*
 * Binds the views of a coupon layout whose root is a ConstraintLayout, either from an existing
 * view tree through bind or by inflating the layout first through the inflate overloads. Both
 * inflate overloads end in bind, which looks up eleven ids in a fixed order, requires all of them,
 * and keeps eight as fields next to the root. A missing id stops the chain and is reported by name
 * in a NullPointerException.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.NoPaddingTextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/** View binding for coupon block. */
public final class CouponBlockBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivCouponIcon;

    @NonNull
    public final NoPaddingTextView tvCouponAmount;

    @NonNull
    public final NoPaddingTextView tvCouponAmountUnit;

    @NonNull
    public final NoPaddingTextView tvCouponDiscountText;

    @NonNull
    public final TextView tvCouponExpiration;

    @NonNull
    public final TextView tvCouponLimit;

    @NonNull
    public final TextView tvCouponName;

    @NonNull
    public final View vBackground;

    /**
     * The three NoPaddingTextView parameters share one type, and so do the three TextView
     * parameters, so swapping two of them still compiles; bind passes them in the order declared
     * here.
     */
    public CouponBlockBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ImageView ivCouponIcon,
            @NonNull final NoPaddingTextView tvCouponAmount,
            @NonNull final NoPaddingTextView tvCouponAmountUnit,
            @NonNull final NoPaddingTextView tvCouponDiscountText,
            @NonNull final TextView tvCouponExpiration,
            @NonNull final TextView tvCouponLimit,
            @NonNull final TextView tvCouponName, @NonNull final View vBackground) {
        this.root = rootView;
        this.ivCouponIcon = ivCouponIcon;
        this.tvCouponAmount = tvCouponAmount;
        this.tvCouponAmountUnit = tvCouponAmountUnit;
        this.tvCouponDiscountText = tvCouponDiscountText;
        this.tvCouponExpiration = tvCouponExpiration;
        this.tvCouponLimit = tvCouponLimit;
        this.tvCouponName = tvCouponName;
        this.vBackground = vBackground;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static CouponBlockBinding bind(@NonNull final View rootView) {
        // Holds the id being resolved, so after a failed lookup it still names the view that was
        // missing.
        int id;
        missingId: {
            // The first three lookups (cl_left_block, cl_right_block and constraintLayout) only
            // gate success: each must exist, but none is kept in a field.
            id = R.id.cl_left_block;
            final ConstraintLayout clLeftBlock = ViewBindings.findChildViewById(rootView, id);
            if (clLeftBlock != null) {
                id = R.id.cl_right_block;
                final ConstraintLayout clRightBlock = ViewBindings.findChildViewById(rootView, id);
                if (clRightBlock != null) {
                    id = R.id.constraintLayout;
                    final ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
                    if (constraintLayout != null) {
                        id = R.id.iv_coupon_icon;
                        final ImageView ivCouponIcon = ViewBindings.findChildViewById(rootView, id);
                        if (ivCouponIcon != null) {
                            id = R.id.tv_coupon_amount;
                            final NoPaddingTextView tvCouponAmount = ViewBindings.findChildViewById(rootView, id);
                            if (tvCouponAmount != null) {
                                id = R.id.tv_coupon_amount_unit;
                                final NoPaddingTextView tvCouponAmountUnit = ViewBindings.findChildViewById(rootView, id);
                                if (tvCouponAmountUnit != null) {
                                    id = R.id.tv_coupon_discount_text;
                                    final NoPaddingTextView tvCouponDiscountText = ViewBindings.findChildViewById(rootView, id);
                                    if (tvCouponDiscountText != null) {
                                        id = R.id.tv_coupon_expiration;
                                        final TextView tvCouponExpiration = ViewBindings.findChildViewById(rootView, id);
                                        if (tvCouponExpiration != null) {
                                            id = R.id.tv_coupon_limit;
                                            final TextView tvCouponLimit = ViewBindings.findChildViewById(rootView, id);
                                            if (tvCouponLimit != null) {
                                                id = R.id.tv_coupon_name;
                                                final TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
                                                if (tvCouponName != null) {
                                                    id = R.id.v_background;
                                                    final View vBackground = ViewBindings.findChildViewById(rootView, id);
                                                    if (vBackground != null) {
                                                        // Reached only when all eleven lookups succeeded;
                                                        // the root cast fails with ClassCastException if the
                                                        // bound view is not a ConstraintLayout.
                                                        return new CouponBlockBinding((ConstraintLayout) rootView,
                                                                ivCouponIcon, tvCouponAmount, tvCouponAmountUnit,
                                                                tvCouponDiscountText, tvCouponExpiration,
                                                                tvCouponLimit, tvCouponName, vBackground);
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
        // Example: with cl_left_block, cl_right_block and constraintLayout present but
        // iv_coupon_icon absent, id is R.id.iv_coupon_icon here and the message names that id.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static CouponBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's LayoutParams from it.
    // Attaching is always false here and is done separately below, so bind always sees the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.coupon_block, parent, false);
    // Setting attachToParent to true requires a non-null parent, since addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id in the freshly inflated layout throws here, after the view may already have
    // been added to the parent.
    return bind(root);
  }
}
