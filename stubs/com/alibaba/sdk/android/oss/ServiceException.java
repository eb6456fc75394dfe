// Stand-in for the Aliyun OSS SDK's ServiceException (not served by any registry): the server
// answered with an error status.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    private final int statusCode;

    public ServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "ServiceException[" + statusCode + "]: " + getMessage();
    }
}
