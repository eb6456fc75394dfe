package com.meta.biz.mgs.ipc;

import androidx.constraintlayout.core.motion.a_2;

import com.meta.biz.mgs.ipc.service.MgsIPCServiceImpl;

public final class MgsIPCNotifyApi {
    public static final MgsIPCNotifyApi INSTANCE = new MgsIPCNotifyApi();


    /**
     * Forwards to the shared MgsIPCServiceImpl; argument order here is packageName, eventName,
     * jsonData.
     */
    public final void notifyEvent(String packageName, String eventName, String jsonData) {
        // Runs before forwarding, with each argument paired with its name.
        a_2.c(packageName, "packageName", eventName, "eventName", jsonData, "jsonData");
        MgsIPCServiceImpl.INSTANCE.notifyEvent(packageName, eventName, jsonData);
    }

    private MgsIPCNotifyApi() {
    }
}
