/*
 * Listener for pay outcomes: a help-page close with an optional code and message, a help-pay
 * success, or a cancellation.
 */
package com.meta.box.ui.fennovio;

import com.meta.box.data.model.pay.PayParams;

public interface PayResultListener {

    void onHelpPageClosed(PayParams payParams, Integer num, String exceptionMsg);

    void onHelpPaySucceeded(PayParams payParams);

    void onPayCancelled(PayParams payParams);
}
