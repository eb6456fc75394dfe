package com.ly123.tes.mgs.metacloud;

/**
 * Result of a query: the value, or the transport's error code and description.
 */
public interface ValueCallback<T> {
    void onSuccess(T data);

    void onError(int code, String desc);
}
