/*
 * Binds the coupon row. bind looks up ten child views of a LinearLayout root in a fixed order and,
 * once all are present, builds an instance holding the root and eight of them. Lookup results are
 * renamed on the way in: tv_coupon_des becomes descText, tv_coupon_receive becomes receiveText and
 * tv_receive_tip becomes receiveTipText. All fields are final and are set once by the constructor.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class CouponItemBinding6 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Takes eight child views in the order bind supplies them and stores each in a final field
     * without checks.
     */
    public CouponItemBinding6(@NonNull LinearLayout rootView,
                              @NonNull ImageView imgCouponSel,
                              @NonNull FrameLayout rlButton,
                              @NonNull TextView tvDesc, @NonNull TextView tvMax,
                              @NonNull TextView tvNumber, @NonNull TextView tvReceive,
                              @NonNull TextView tvTime, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.couponSelectedImage = imgCouponSel;
        this.buttonLayout = rlButton;
        this.descText = tvDesc;
        this.maxText = tvMax;
        this.numberText = tvNumber;
        this.receiveText = tvReceive;
        this.timeText = tvTime;
        this.receiveTipText = tvTip;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public final ImageView couponSelectedImage;
    @NonNull
    public final FrameLayout buttonLayout;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView maxText;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView receiveText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView receiveTipText;

    /**
     * id always holds the ID of the lookup in progress, so the exception names the first missing
     * view. For example, if img_coupon_sel is found but ll_desc is not, only ll_desc is reported
     * and the remaining eight IDs are never looked up. The root has to be a LinearLayout for the
     * final cast to succeed.
     */
    @NonNull
    public static CouponItemBinding6 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.img_coupon_sel;
            ImageView imgCouponSel = ViewBindings.findChildViewById(rootView, id);
            if (imgCouponSel != null) {
                // ll_desc and rl_coupon_number must exist but are not kept, so callers cannot
                // reach them through this binding.
                id = R.id.ll_desc;
                LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
                if (llDesc != null) {
                    // rl_button is looked up and stored as a FrameLayout, so a view of another
                    // type with this ID fails with a ClassCastException.
                    id = R.id.rl_button;
                    FrameLayout rlButton = ViewBindings.findChildViewById(rootView, id);
                    if (rlButton != null) {
                        id = R.id.rl_coupon_number;
                        LinearLayout rlCouponNumber = ViewBindings.findChildViewById(rootView, id);
                        if (rlCouponNumber != null) {
                            id = R.id.tv_coupon_des;
                            TextView tvCouponDes = ViewBindings.findChildViewById(rootView, id);
                            if (tvCouponDes != null) {
                                id = R.id.tv_coupon_max;
                                TextView tvCouponMax = ViewBindings.findChildViewById(rootView, id);
                                if (tvCouponMax != null) {
                                    id = R.id.tv_coupon_number;
                                    TextView tvCouponNumber = ViewBindings.findChildViewById(rootView, id);
                                    if (tvCouponNumber != null) {
                                        id = R.id.tv_coupon_receive;
                                        TextView tvCouponReceive = ViewBindings.findChildViewById(rootView, id);
                                        if (tvCouponReceive != null) {
                                            id = R.id.tv_coupon_time;
                                            TextView tvCouponTime = ViewBindings.findChildViewById(rootView, id);
                                            if (tvCouponTime != null) {
                                                id = R.id.tv_receive_tip;
                                                TextView tvReceiveTip = ViewBindings.findChildViewById(rootView, id);
                                                if (tvReceiveTip != null) {
                                                    return new CouponItemBinding6((LinearLayout) rootView, imgCouponSel,
                                                            rlButton,
                                                            tvCouponDes, tvCouponMax, tvCouponNumber,
                                                            tvCouponReceive, tvCouponTime, tvReceiveTip);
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
            // Any null lookup lands here and falls through to the throw.
            break missingId;
        }
        // Thrown as a NullPointerException whose message is the resource name of the ID held in
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
