/*
 * Callbacks a payment view receives: dismissal, coupon changes, and payment start, success, cancel
 * and failure with its code and reason.
 */
package app.quametia;

import com.meta.box.data.model.pay.CouponInfo;
import com.meta.box.data.model.pay.PayParams;

public interface PayResultCallback {
    void onDismiss();

    void onCouponChanged(CouponInfo checkedCoupon, String tipText);

    void onPayStart(PayParams params);

    void onPaySuccess(PayParams params);

    void onPayCancel(PayParams params);

    void onPayFailure(PayParams params, Integer errorCode, String errorReason);

}
