/*
 * Binds the views of the ad-free coupon dialog layout to typed fields. Both inflate overloads
 * inflate R.layout.dialog_receive_ad_free_coupon and pass the root to bind. bind looks up each
 * required child by id and either builds the binding or throws. Callers then reach the dialog's
 * views through the final fields and getRoot.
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

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class CouponDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnReceive;

    @NonNull
    public final ImageView imClose;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final TextView tvCouponNum;

    /**
     * The root comes last here, not in field order. bind passes its arguments in this same order,
     * so the two must change together.
     */
    public CouponDialogBinding(@NonNull ImageView btnReceive, @NonNull ImageView imClose,
            @NonNull ImageView imgBg, @NonNull TextView tvCouponNum, @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.btnReceive = btnReceive;
        this.imClose = imClose;
        this.imgBg = imgBg;
        this.tvCouponNum = tvCouponNum;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @SuppressWarnings("checkResult")
    @NonNull
    public static CouponDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break out of this block leaves id
        // naming the first missing view. Reaching the return means every view was found.
        missingId: {
            id = R.id.btn_receive;
            ImageView btnReceive = ViewBindings.findChildViewById(rootView, id);
            if (btnReceive == null) {
                break missingId;
            }

            // The root itself is cast rather than looked up. A root that is not a ConstraintLayout
            // throws ClassCastException here, after btn_receive has already been found.
            ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

            id = R.id.imClose;
            ImageView imClose = ViewBindings.findChildViewById(rootView, id);
            if (imClose == null) {
                break missingId;
            }

            id = R.id.img_bg;
            ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.tvCouponNum;
            TextView tvCouponNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponNum == null) {
                break missingId;
            }

            return new CouponDialogBinding(btnReceive, imClose, imgBg, tvCouponNum,
                constraintRoot);
        }
        // Example: if imClose is absent, id still holds R.id.imClose, and the message ends with
        // its full resource name, of the form package:id/imClose.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static CouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply only layout params; the view is
    // then added by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_receive_ad_free_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
