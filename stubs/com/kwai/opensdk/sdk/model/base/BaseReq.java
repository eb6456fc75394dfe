// Stand-in for the Kuaishou open SDK's BaseReq (not served by any registry): the fields every
// request carries.
package com.kwai.opensdk.sdk.model.base;

public abstract class BaseReq {
    public String sessionId;
    public String transaction;

    public void setPlatformArray(String[] platforms) {
    }
}
