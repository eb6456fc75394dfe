// Stand-in for the Aliyun OSS SDK's OSSCredentialProvider (not served by any registry): the
// common type of the credential providers.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
