// Stand-in for the QQ open SDK's IUiListener (not served by any registry): the result callback of
// a login or share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
