// Stand-in for the Tencent IM SDK's V2TIMOfflinePushInfo (not usable from the served native SDK):
// there is no offline push here, so it carries nothing.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
