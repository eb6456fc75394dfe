// Stand-in for the Aliyun OSS SDK's ClientException (not served by any registry): a failure on
// this side (no file, no connection).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
