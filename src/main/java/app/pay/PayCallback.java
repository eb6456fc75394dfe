/*
 * Forwards pay result events to the QuameTiaPay host. When the help page closes, the host is told
 * the pay failed and gets the code, message, agent pay version and real price. A help pay success
 * reports true, and a cancellation does nothing.
 */
package app.pay;

import com.meta.box.data.model.pay.PayParams;
import com.meta.box.ui.fennovio.PayResultListener;

public final class PayCallback implements PayResultListener {

    public final QuameTiaPay host;

    public PayCallback(QuameTiaPay host) {
        this.host = host;
    }

    @Override
    public void onPayCancelled(PayParams payParams) {
    }

    @Override
    public void onHelpPageClosed(PayParams payParams, Integer num, String str) {
        host.notifyPayResult(false);
        // A null payParams sends a null version and a price of 0.
        host.dispatchFailedMessage(num, str, payParams != null ? payParams.getAgentPayVersion() : null, payParams != null ? payParams.getRealPrice() : 0);
    }

    @Override
    public void onHelpPaySucceeded(PayParams payParams) {
        host.notifyPayResult(true);
    }
}
