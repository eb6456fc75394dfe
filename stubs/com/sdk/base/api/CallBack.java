// Stand-in for the China Unicom one-key login SDK's result callback (not served by any registry).
package com.sdk.base.api;

public interface CallBack<T> {
    void onSuccess(int code, String msg, T response);

    void onFailed(int code, String msg);
}
