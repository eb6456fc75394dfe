// Stand-in for the Tencent IM SDK's V2TIMSDKConfig (not usable from the served native SDK): the
// log level, which the stand-in ignores.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_NONE = 0;
    public static final int V2TIM_LOG_DEBUG = 3;

    private int logLevel = V2TIM_LOG_NONE;

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
