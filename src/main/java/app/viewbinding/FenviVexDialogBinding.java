/*
 * Binds a dialog layout rooted at a LinearLayout, exposing its cancel image and three text views
 * for an amount, a confirm label and a balance. bind checks six child ids in a fixed order and
 * either returns a binding over the root or throws naming the first id not found. That order
 * decides which id the message names when several are missing.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class FenviVexDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView cancelButton;

    @NonNull
    public final TextView lecoinAmountText;

    @NonNull
    public final TextView fenviVexSureText;

    @NonNull
    public final TextView payBalanceText;

    /**
     * Takes the views already resolved by bind and does no lookup of its own, so any caller
     * passing views directly must supply them in this argument order.
     */
    public FenviVexDialogBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView cancelButton,
                                  @NonNull TextView lecoinAmountText, @NonNull TextView fenviVexSureText,
                                  @NonNull TextView payBalanceText) {
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.lecoinAmountText = lecoinAmountText;
        this.fenviVexSureText = fenviVexSureText;
        this.payBalanceText = payBalanceText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FenviVexDialogBinding bind(@NonNull View rootView) {

        // Each step overwrites id before its lookup, so on failure it holds exactly the id whose
        // lookup returned null.
        int id;

        missingId:
        {
            id = R.id.cancel_button;

            ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.img_pay_lecoin;

            ImageView payLecoinImage = ViewBindings.findChildViewById(rootView, id);
            if (payLecoinImage == null) {
                break missingId;
            }

            id = R.id.tv_lecoin_amount;
            TextView lecoinAmountText = ViewBindings.findChildViewById(rootView, id);
            if (lecoinAmountText == null) {
                break missingId;
            }

            id = R.id.tv_lecoin_pay_sure;
            TextView fenviVexSureText = ViewBindings.findChildViewById(rootView, id);
            if (fenviVexSureText == null) {
                break missingId;
            }

            id = R.id.tv_pay_balance;
            TextView payBalanceText = ViewBindings.findChildViewById(rootView, id);
            if (payBalanceText == null) {
                break missingId;
            }

            id = R.id.tv_pay_title;
            TextView payTitleText = ViewBindings.findChildViewById(rootView, id);
            if (payTitleText == null) {
                break missingId;
            }


            return new FenviVexDialogBinding((LinearLayout) rootView, cancelButton,
                    lecoinAmountText, fenviVexSureText, payBalanceText);
        }

        // Reached only through a break; getResourceName turns the int id into its
        // package:type/name form for the message, so a missing cancel_button is reported by that
        // entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
