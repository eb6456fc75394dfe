// Stand-in for the Tencent IM SDK's BaseManager (the served imsdk 5.1.62 is native and lacks
// members the code calls): tells whether V2TIMManager.initSDK has run.
package com.tencent.imsdk.manager;

public class BaseManager {
    private static final BaseManager INSTANCE = new BaseManager();

    private volatile boolean inited;

    public static BaseManager getInstance() {
        return INSTANCE;
    }

    public boolean isInited() {
        return inited;
    }

    /** Called by the stand-in V2TIMManager.initSDK. */
    public void setInited(boolean inited) {
        this.inited = inited;
    }
}
