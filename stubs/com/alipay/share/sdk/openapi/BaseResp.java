// Stand-in for the Alipay share SDK's BaseResp (not served by any registry): the result code of a
// share.
package com.alipay.share.sdk.openapi;

public class BaseResp {
    public int errCode;
}
