/*
 * Binds a LinearLayout root to child views made up of three ImageViews, an inner LinearLayout and
 * a RecyclerView. bind searches six ids in order and stops at the first one not found, throwing
 * with that id's resource name. When every lookup succeeds it builds the binding. The constructor
 * only stores the references, so a caller that already holds the views can build the binding
 * without the lookups. getRoot returns the LinearLayout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class CouponListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView imgCouponQuit;

    @NonNull
    public final ImageView imgCouponRefresh;

    @NonNull
    public final ImageView imgCouponUnsel;

    @NonNull
    public final LinearLayout llCouponEmpty;

    @NonNull
    public final RecyclerView ryCoupon;

    public CouponListBinding(@NonNull LinearLayout root, @NonNull ImageView imgCouponQuit,
            @NonNull ImageView imgCouponRefresh,
            @NonNull ImageView imgCouponUnsel, @NonNull LinearLayout llCouponEmpty,
            @NonNull RecyclerView ryCoupon) {
        this.root = root;
        this.imgCouponQuit = imgCouponQuit;
        this.imgCouponRefresh = imgCouponRefresh;
        this.imgCouponUnsel = imgCouponUnsel;
        this.llCouponEmpty = llCouponEmpty;
        this.ryCoupon = ryCoupon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static CouponListBinding bind(@NonNull View rootView) {
        // Updated before each lookup; the labelled block below exits early on a miss and leaves
        // this as the id to report.
        int id;
        missingId: {
            id = R.id.img_coupon_quit;
            ImageView imgCouponQuit = ViewBindings.findChildViewById(rootView, id);
            if (imgCouponQuit == null) {
                break missingId;
            }

            id = R.id.img_coupon_refresh;
            ImageView imgCouponRefresh = ViewBindings.findChildViewById(rootView, id);
            if (imgCouponRefresh == null) {
                break missingId;
            }

            id = R.id.img_coupon_unsel;
            ImageView imgCouponUnsel = ViewBindings.findChildViewById(rootView, id);
            if (imgCouponUnsel == null) {
                break missingId;
            }

            id = R.id.ll_coupon_empty;
            // The generic return type is inferred from the variable, so a view with this id that
            // is not a LinearLayout fails with ClassCastException here rather than returning null.
            LinearLayout llCouponEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llCouponEmpty == null) {
                break missingId;
            }

            id = R.id.rl_coupon_sel;
            RelativeLayout rlCouponSel = ViewBindings.findChildViewById(rootView, id);
            if (rlCouponSel == null) {
                break missingId;
            }

            id = R.id.ry_coupon;
            RecyclerView ryCoupon = ViewBindings.findChildViewById(rootView, id);
            if (ryCoupon == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a LinearLayout and throws
            // ClassCastException otherwise.
            return new CouponListBinding((LinearLayout) rootView, imgCouponQuit, imgCouponRefresh,
                    imgCouponUnsel, llCouponEmpty, ryCoupon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException. For example, if ll_coupon_empty is
        // absent, the three earlier checks pass and id stays R.id.ll_coupon_empty, so its name is
        // appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
