/*
 * Relays Tencent IM SDK connection events to the IConnectStatusListener collections kept in
 * TencentClientKt. Connect success and failure go to the callbacks collection, a user signature
 * expiry goes to both collections, and being kicked offline is only logged.
 */
package app.messaging.tencent;

import logging.Logger2;

import com.ly123.tes.mgs.metacloud.IConnectStatusListener;
import com.tencent.imsdk.v2.V2TIMSDKListener;

public final class MetaConnectListener extends V2TIMSDKListener {

    @Override
    public final void onConnectFailed(int i, String s) {
        super.onConnectFailed(i, s);
        Logger2.INSTANCE.log("metaCloud onConnectFailed %s", i);
        for (IConnectStatusListener connectStatusCallback : TencentClientKt.connectStatusCallbacks) {
            // String.valueOf turns a null message into the text "null", so listeners never receive
            // null here.
            connectStatusCallback.onDisconnected(i, String.valueOf(s));
        }
    }

    @Override
    public final void onConnectSuccess() {
        super.onConnectSuccess();
        Logger2.INSTANCE.log("metaCloud onConnectSuccess");
        for (IConnectStatusListener connectStatusCallback : TencentClientKt.connectStatusCallbacks) {
            connectStatusCallback.onConnected();
        }
    }

    @Override
    public final void onKickedOffline() {
        super.onKickedOffline();
        Logger2.INSTANCE.log("metaCloud onKickedOffline");
    }

    @Override
    public final void onUserSigExpired() {
        // Unlike the other events, this one reaches both collections, callbacks first, and the
        // base method is not called.
        Logger2.INSTANCE.log("metaCloud onUserSigExpired");
        for (IConnectStatusListener connectStatusCallback : TencentClientKt.connectStatusCallbacks) {
            connectStatusCallback.onUserSigExpired();
        }
        for (IConnectStatusListener connectStatusListener : TencentClientKt.connectStatusListeners) {
            connectStatusListener.onUserSigExpired();
        }
    }
}
