// Stand-in for the Tencent IM SDK's V2TIMValueCallback (not usable from the served native SDK).
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T value);

    void onError(int code, String desc);
}
