package com.meta.android.bobtail.common.net;

/**
 * Receives one request's outcome: the parsed data on success, or a code and reason on failure.
 */
public interface HttpCallback<T> {

    /**
     * 请求成功
     *
     * @param response 返回数据
     */
    void onSuccess(T response);

    /**
     * 请求失败
     *
     * @param code   返回code
     * @param reason 失败原因
     */
    void onFail(int code, String reason);

}
