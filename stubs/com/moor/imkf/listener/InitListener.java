// Stand-in for the 7moor customer-service SDK's init listener (not served by any registry).
package com.moor.imkf.listener;

public interface InitListener {
    void onInitSuccess();

    void onInitFailed(int code);
}
