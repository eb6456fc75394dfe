// Stand-in for the Alipay share SDK's APTextObject (not served by any registry): a text share.
package com.alipay.share.sdk.openapi;

public class APTextObject implements APMediaMessage.IMediaObject {
    public String text;
}
