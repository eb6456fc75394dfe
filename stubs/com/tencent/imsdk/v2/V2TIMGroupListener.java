// Stand-in for the Tencent IM SDK's V2TIMGroupListener (not usable from the served native SDK):
// group events, each empty unless overridden. The stand-in has no server to push custom data.
package com.tencent.imsdk.v2;

public abstract class V2TIMGroupListener {
    public void onReceiveRESTCustomData(String groupID, byte[] customData) {
    }
}
