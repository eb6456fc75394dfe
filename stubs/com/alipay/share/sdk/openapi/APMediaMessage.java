// Stand-in for the Alipay share SDK's APMediaMessage (not served by any registry): the content of
// a share.
package com.alipay.share.sdk.openapi;

public class APMediaMessage {
    public interface IMediaObject {
    }

    public String title;
    public IMediaObject mediaObject;
}
