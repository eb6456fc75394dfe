// Stand-in for the Alipay share SDK's SendMessageToZFB (not served by any registry): the share
// request.
package com.alipay.share.sdk.openapi;

public final class SendMessageToZFB {
    private SendMessageToZFB() {
    }

    public static class Req extends BaseReq {
        public APMediaMessage message;
    }
}
