/*
 * Forwards the outcomes of a payment call to the BasePayClient given at construction: success and
 * error go to its notify methods, and a cancel goes to its result listener with the same params.
 */
package app.pay.order;

import com.meta.box.data.model.pay.PayParams;
import com.meta.box.ui.fennovio.PayResultListener;

import pay.PayCallback;

public final class PayCallbackAdapter implements PayCallback<PayParams> {
    public final BasePayClient handler;

    public PayCallbackAdapter(BasePayClient handler) {
        this.handler = handler;
    }

    @Override
    public final void onSuccess(PayParams params) {
        PayParams payParams = (PayParams) params;
        handler.notifyPaySuccess();
    }

    @Override
    public final void onCancel(PayParams params) {
        PayParams payParams = (PayParams) params;
        PayResultListener payResultListener = handler.getPayCallback();
        // A cancel is dropped when no listener is set.
        if (payResultListener != null) {
            payResultListener.onPayCancelled(payParams);
        }
    }

    @Override
    public final void onError(PayParams p, String s) {
        PayParams payParams = (PayParams) p;
        handler.notifyPayFailed(null, s);
    }
}
