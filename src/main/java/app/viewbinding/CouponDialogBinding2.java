/*
 * Binds the dialog_retention layout for a coupon dialog. Callers either use an inflate overload,
 * which builds the view tree and passes it straight to bind, or call bind on an existing tree.
 * bind checks thirteen ids in a fixed order and keeps nine of the views it finds plus the
 * ConstraintLayout root. It throws a NullPointerException naming the first id that is missing.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class CouponDialogBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView gameIcon;

    @NonNull
    public final ImageView handIcon;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView tvCountDown;

    @NonNull
    public final TextView couponNum;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final TextView tvReceive;

    public CouponDialogBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
                                @NonNull ImageView gameIcon, @NonNull ImageView handIcon, @NonNull TextView cancelButton,
                                @NonNull TextView tvCountDown, @NonNull TextView couponNum, @NonNull TextView description,
                                @NonNull TextView gameName, @NonNull TextView tvReceive) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.gameIcon = gameIcon;
        this.handIcon = handIcon;
        this.cancelButton = cancelButton;
        this.tvCountDown = tvCountDown;
        this.couponNum = couponNum;
        this.description = description;
        this.gameName = gameName;
        this.tvReceive = tvReceive;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CouponDialogBinding2 bind(@NonNull View rootView) {
        int id;
        // The order of lookups decides which id is reported: if both ivHand and tvDes are missing,
        // the block exits at ivHand and only that name appears in the message.
        missingId:
        {
            // ivBg, ivGameBg, ivLine and tvCouponMoneyType are looked up only to require them and
            // are dropped once found, so code that needs them must find them again from getRoot.
            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivGame;
            // The view with id ivGame is stored as gameIcon. Likewise ivHand becomes handIcon,
            // tvCancel becomes cancelButton, tvCouponNum becomes couponNum and tvDes becomes
            // description, so field names do not match ids.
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
            TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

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
            TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
            if (tvReceive == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; swapping two views of the same
            // type, such as two TextViews, compiles but binds the wrong widgets.
            return new CouponDialogBinding2((ConstraintLayout) rootView, ivClose, gameIcon,
                    handIcon, cancelButton, tvCountDown, couponNum, description, gameName, tvReceive);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CouponDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouponDialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but attaching
        // is always left to the next step so that addView runs only when asked; attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_retention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root, so a layout missing any required id throws here.
        return bind(root);
    }
}
