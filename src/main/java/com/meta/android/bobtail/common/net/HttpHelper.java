/*
 * Gives callers the HttpClient implementation, which is whatever OkHttpClientImpl.getInstance()
 * returns.
 */
package com.meta.android.bobtail.common.net;

import com.meta.android.bobtail.common.net.internal.OkHttpClientImpl;

/**
 * 网络请求辅助类
 */
public final class HttpHelper {

    /**
     * 获取Http客户端，提供异步，同步Http请求实现
     *
     * @return Http请求客户端
     */
    public static HttpClient getClient() {
        return OkHttpClientImpl.getInstance();
    }
}
