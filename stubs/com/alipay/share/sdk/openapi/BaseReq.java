// Stand-in for the Alipay share SDK's BaseReq (not served by any registry).
package com.alipay.share.sdk.openapi;

public abstract class BaseReq {
}
