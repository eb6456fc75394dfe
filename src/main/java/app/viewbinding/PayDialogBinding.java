/*
 * Gives typed access to a cancel image and the tvKeepPay text under a ConstraintLayout root. bind
 * checks each required child id in turn and returns the binding when all are found. Otherwise it
 * throws with the resource name of the first missing one.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class PayDialogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView cancelButton;

    @NonNull
    public final TextView tvKeepPay;

    public PayDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancelButton,
            @NonNull TextView tvKeepPay) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.tvKeepPay = tvKeepPay;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PayDialogBinding bind(@NonNull View rootView) {
        // id keeps the id of the child being looked up, for the error below.
        int id;
        // The checks run cancel_button, then ll_dialog_main, then tv_keep_pay. A layout missing
        // only tv_keep_pay passes the first two checks and is reported under that id, while a
        // layout missing all three is reported as cancel_button.
        missingId: {
            id = R.id.cancel_button;
            ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.ll_dialog_main;
            LinearLayout llDialogMain = ViewBindings.findChildViewById(rootView, id);
            if (llDialogMain == null) {
                break missingId;
            }

            id = R.id.tv_keep_pay;
            TextView tvKeepPay = ViewBindings.findChildViewById(rootView, id);
            if (tvKeepPay == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException.
            return new PayDialogBinding((ConstraintLayout) rootView, cancelButton, tvKeepPay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
