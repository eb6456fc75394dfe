package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
/**
 * Binding for the coupon dialog. Its root must be a ConstraintLayout, and it exposes nine child
 * views out of the thirteen it looks up.
 */
public final class CouponDialogBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView gameIcon;

    @NonNull
    public final ImageView handIcon;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView countDown;

    @NonNull
    public final TextView couponNum;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final TextView receiveButton;

    public CouponDialogBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
                                @NonNull ImageView gameIcon, @NonNull ImageView handIcon, @NonNull TextView cancelButton,
                                @NonNull TextView countDown, @NonNull TextView couponNum, @NonNull TextView description,
                                @NonNull TextView gameName, @NonNull TextView receiveButton) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.gameIcon = gameIcon;
        this.handIcon = handIcon;
        this.cancelButton = cancelButton;
        this.countDown = countDown;
        this.couponNum = couponNum;
        this.description = description;
        this.gameName = gameName;
        this.receiveButton = receiveButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Thirteen IDs are checked in a fixed order. The first absent one ends the lookup and is named
     * in the exception, so later views are not searched.
     */
    @NonNull
    public static CouponDialogBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // ivBg, ivGameBg, ivLine and tvCouponMoneyType are checked only for presence. bind
            // throws if any is missing, but no field keeps them.
            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            // ivClose is also looked up by other bindings. Each binding resolves it only under its
            // own rootView.
            id = R.id.ivClose;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.ivGame;
            ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
            if (gameIcon == null) {
                break missingId;
            }

            id = R.id.ivGameBg;
            ImageView ivGameBg = ViewBindings.findChildViewById(rootView, id);
            if (ivGameBg == null) {
                break missingId;
            }

            id = R.id.ivHand;
            ImageView handIcon = ViewBindings.findChildViewById(rootView, id);
            if (handIcon == null) {
                break missingId;
            }

            id = R.id.ivLine;
            ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
            if (ivLine == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.tvCountDown;
            TextView countDown = ViewBindings.findChildViewById(rootView, id);
            if (countDown == null) {
                break missingId;
            }

            // Must be a TextView. A view of another type with this ID throws ClassCastException at
            // this assignment.
            id = R.id.tvCouponMoneyType;
            TextView tvCouponMoneyType = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponMoneyType == null) {
                break missingId;
            }

            id = R.id.tvCouponNum;
            TextView couponNum = ViewBindings.findChildViewById(rootView, id);
            if (couponNum == null) {
                break missingId;
            }

            id = R.id.tvDes;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            TextView gameName = ViewBindings.findChildViewById(rootView, id);
            if (gameName == null) {
                break missingId;
            }

            id = R.id.tvReceive;
            TextView receiveButton = ViewBindings.findChildViewById(rootView, id);
            if (receiveButton == null) {
                break missingId;
            }

            // Arguments keep the lookup order, with the presence-only views left out. Several are
            // TextViews, so a swap would still compile but bind the wrong view.
            return new CouponDialogBinding2((ConstraintLayout) rootView, closeIcon, gameIcon,
                    handIcon, cancelButton, countDown, couponNum, description, gameName, receiveButton);
        }
        // After a break, id holds the failing ID, and its resource name becomes the message
        // suffix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
