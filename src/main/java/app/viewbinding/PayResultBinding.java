/*
 * Binds the payment-result screen under a LinearLayout root. bind checks five child views in order
 * and keeps four of them, dropping the rl_pay_top container after confirming it exists. A missing
 * view ends the chain and raises a NullPointerException naming its ID.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class PayResultBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The cancel button is the first parameter and the root the second, and bind passes them in
     * that order. Because the two have distinct types, swapping them would not compile.
     */
    public PayResultBinding(@NonNull ImageView cancelButton, @NonNull LinearLayout rootView,
                            @NonNull TextView internalResultText,
                            @NonNull TextView payResultText, @NonNull TextView productNameText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.internalResultText = internalResultText;
        this.payResultText = payResultText;
        this.productNameText = productNameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public final ImageView cancelButton;
    @NonNull
    public final TextView internalResultText;
    @NonNull
    public final TextView payResultText;
    @NonNull
    public final TextView productNameText;

    @NonNull
    public static PayResultBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.cancel_button;
            ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton != null) {
                // rl_pay_top is required as a RelativeLayout but is not handed to the constructor.
                id = R.id.rl_pay_top;
                RelativeLayout rlPayTop = ViewBindings.findChildViewById(rootView, id);
                if (rlPayTop != null) {
                    id = R.id.tv_internal_result;
                    TextView tvInternalResult = ViewBindings.findChildViewById(rootView, id);
                    if (tvInternalResult != null) {
                        id = R.id.tv_pay_result;
                        TextView tvPayResult = ViewBindings.findChildViewById(rootView, id);
                        if (tvPayResult != null) {
                            id = R.id.tv_product_name;
                            TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
                            if (tvProductName != null) {
                                // The root is cast to LinearLayout only here, so a root of any
                                // other type throws ClassCastException after all five lookups
                                // succeed.
                                return new PayResultBinding(cancelButton, (LinearLayout) rootView, tvInternalResult, tvPayResult, tvProductName);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
