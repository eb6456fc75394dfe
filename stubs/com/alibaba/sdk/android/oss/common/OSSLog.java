// Stand-in for the Aliyun OSS SDK's OSSLog (not served by any registry): the stand-in logs
// nothing, so the switch does nothing.
package com.alibaba.sdk.android.oss.common;

public final class OSSLog {
    private OSSLog() {
    }

    public static void enableLog() {
    }
}
