// Stand-in for the 7moor customer-service SDK's request result listener (not served by any
// registry), used by resending, the service-time check and the order-info request.
package com.moor.imkf.listener;

public interface ResultListener {
    void onSuccess(String result);

    void onFailed(String reason);
}
