// Stand-in for the Tencent IM SDK's V2TIMMessageReceipt (not usable from the served native SDK):
// the stand-in sends no read receipts, so it carries nothing.
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
}
