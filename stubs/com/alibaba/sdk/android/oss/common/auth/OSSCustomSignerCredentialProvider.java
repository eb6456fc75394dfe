// Stand-in for the Aliyun OSS SDK's OSSCustomSignerCredentialProvider (not served by any
// registry): the app supplies the Authorization value for a request.
package com.alibaba.sdk.android.oss.common.auth;

public abstract class OSSCustomSignerCredentialProvider implements OSSCredentialProvider {
    public abstract String signContent(String content);
}
