// Stand-in for the Tencent IM SDK's V2TIMSDKListener (not usable from the served native SDK):
// connection events, each empty unless overridden.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
