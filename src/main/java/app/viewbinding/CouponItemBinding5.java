/*
 * Binds a coupon item layout rooted at a ConstraintLayout and keeps nine child views as fields.
 * bind first requires three nested ConstraintLayouts (cl_left_block, cl_right_block and the id
 * named constraintLayout) that it does not store. It then looks up the nine kept views in the same
 * order as the constructor parameters. An absent id at any of the twelve steps ends the walk and
 * is named in the thrown NullPointerException. Only when all twelve are found is the root cast and
 * the binding built.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.NoPaddingTextView;

public final class CouponItemBinding5 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivCouponIcon;
    /**
     * This field and the next two are typed as NoPaddingTextView. bind casts to that class, so the
     * layout must declare these ids with it, or binding throws ClassCastException.
     */
    @NonNull
    public final NoPaddingTextView tvCouponAmount;
    @NonNull
    public final NoPaddingTextView tvCouponAmountUnit;
    @NonNull
    public final NoPaddingTextView tvCouponDiscountText;
    /**
     * An AppCompatTextView, unlike the plain TextViews kept after it, so AppCompat text features
     * are available here without a cast.
     */
    @NonNull
    public final AppCompatTextView tvCouponExpiration;
    @NonNull
    public final TextView tvCouponLimit;
    @NonNull
    public final TextView tvCouponName;
    @NonNull
    public final TextView tvCouponReceive;
    /**
     * Looked up with no cast, so any view class declared as v_background is accepted.
     */
    @NonNull
    public final View vBackground;

    /**
     * Three NoPaddingTextViews and then three TextViews are passed side by side. Swapping two of
     * the same type still compiles, so the order used in bind must match this list.
     */
    public CouponItemBinding5(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivCouponIcon, @NonNull NoPaddingTextView tvCouponAmount, @NonNull NoPaddingTextView tvCouponAmountUnit, @NonNull NoPaddingTextView tvCouponDiscountText, @NonNull AppCompatTextView tvCouponExpiration, @NonNull TextView tvCouponLimit, @NonNull TextView tvCouponName, @NonNull TextView tvCouponReceive, @NonNull View vBackground) {
        this.rootView = constraintLayout;
        this.ivCouponIcon = ivCouponIcon;
        this.tvCouponAmount = tvCouponAmount;
        this.tvCouponAmountUnit = tvCouponAmountUnit;
        this.tvCouponDiscountText = tvCouponDiscountText;
        this.tvCouponExpiration = tvCouponExpiration;
        this.tvCouponLimit = tvCouponLimit;
        this.tvCouponName = tvCouponName;
        this.tvCouponReceive = tvCouponReceive;
        this.vBackground = vBackground;
    }

    @NonNull
    public static CouponItemBinding5 bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a missing one can be reported by name
        int id = R.id.cl_left_block;
        // The blocks are required by the layout, but not kept as fields
        if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) != null) {
            // cl_right_block is the second of the three blocks checked only for presence. It is
            // looked up only after cl_left_block is found.
            id = R.id.cl_right_block;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                // constraintLayout here is an id in R.id, not the class name. The lookup finds the
                // child carrying that id, which is a separate object from rootView.
                id = R.id.constraintLayout;
                if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                    id = R.id.iv_coupon_icon;
                    // The first view that is kept. Everything before it in the walk only gates
                    // progress and leaves no reference behind.
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = R.id.tv_coupon_amount;
                        NoPaddingTextView noPaddingTextView = (NoPaddingTextView) ViewBindings.findChildViewById(rootView, id);
                        if (noPaddingTextView != null) {
                            id = R.id.tv_coupon_amount_unit;
                            NoPaddingTextView noPaddingTextView2 = (NoPaddingTextView) ViewBindings.findChildViewById(rootView, id);
                            if (noPaddingTextView2 != null) {
                                id = R.id.tv_coupon_discount_text;
                                NoPaddingTextView noPaddingTextView3 = (NoPaddingTextView) ViewBindings.findChildViewById(rootView, id);
                                if (noPaddingTextView3 != null) {
                                    id = R.id.tv_coupon_expiration;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (appCompatTextView != null) {
                                        id = R.id.tv_coupon_limit;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView != null) {
                                            id = R.id.tv_coupon_name;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (textView2 != null) {
                                                id = R.id.tv_coupon_receive;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (textView3 != null) {
                                                    id = R.id.v_background;
                                                    // The only lookup without a cast. Only absence can
                                                    // fail this step.
                                                    View background = ViewBindings.findChildViewById(rootView, id);
                                                    if (background != null) {
                                                        // Reached after all twelve lookups succeed. The root
                                                        // cast assumes bind was given this layout's
                                                        // ConstraintLayout.
                                                        return new CouponItemBinding5((ConstraintLayout) rootView, imageView, noPaddingTextView, noPaddingTextView2, noPaddingTextView3, appCompatTextView, textView, textView2, textView3, background);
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
        // For example, if cl_right_block is missing, id still holds it, none of the nine kept
        // views are looked up, and the message names cl_right_block.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root stored by bind, not any of the nested blocks checked there.
        return rootView;
    }
}
