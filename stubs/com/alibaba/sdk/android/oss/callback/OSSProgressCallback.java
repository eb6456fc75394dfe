// Stand-in for the Aliyun OSS SDK's OSSProgressCallback (not served by any registry).
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
