/*
 * Forwards an event, named by package and event with a JSON payload, to the MgsIPCServiceImpl
 * singleton; the class keeps no state and is reached only through INSTANCE.
 */
package com.meta.biz.mgs.ipc;

import kotlin.jvm.internal.Intrinsics;

import com.meta.biz.mgs.ipc.service.MgsIPCServiceImpl;

public final class MgsIPCNotifyApi {
    public static final MgsIPCNotifyApi INSTANCE = new MgsIPCNotifyApi();


    public final void notifyEvent(String packageName, String eventName, String jsonData) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(jsonData, "jsonData");
        MgsIPCServiceImpl.INSTANCE.notifyEvent(packageName, eventName, jsonData);
    }

    private MgsIPCNotifyApi() {
    }
}
