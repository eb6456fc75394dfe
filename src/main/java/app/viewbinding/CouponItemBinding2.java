/*
 * Holds the views of a coupon item. bind casts the given root to LinearLayout and requires a
 * descendant text view with the coupon-name ID, throwing NullPointerException with the resource
 * name if it is absent.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class CouponItemBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView couponName;

    public CouponItemBinding2(@NonNull LinearLayout rootLayout,
                              @NonNull TextView couponName) {
        this.rootLayout = rootLayout;
        this.couponName = couponName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CouponItemBinding2 bind(@NonNull View view) {
        // The cast happens before the child lookup, so a root of the wrong type fails with
        // ClassCastException rather than with the missing-view message.
        LinearLayout rootLayout = (LinearLayout) view;
        TextView couponName = ViewBindings.findChildViewById(view, R.id.tvCouponName);
        if (couponName == null) {
            String missingId = view.getResources().getResourceName(R.id.tvCouponName);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        return new CouponItemBinding2(rootLayout, couponName);
    }
}
