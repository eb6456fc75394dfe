/*
 * Runs an Android bound service whose binder takes event notifications over IPC, logs each one
 * with the current process name, and hands it to MgsIPCNotifyApi. Calls with a null or empty event
 * name or package name are dropped silently, and a null JSON payload is passed on as an empty
 * string.
 */
package com.meta.biz.mgs.ipc.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.meta.biz.mgs.ipc.MgsIPCNotifyApi;
import com.meta.mgsipclib.IMGSNotifyEvent;

import logging.Logger2;
import logging.LogTree;

import kotlinx.coroutines.semaphore.CommentUiHelper;

public final class IxmeTroEventService extends Service {
    /**
     * One stub is created per service object and returned by every onBind, so all clients bound to
     * this service share it.
     */
    public final IMGSNotifyEvent.Stub mIBinder = new IMGSNotifyEvent.Stub() {
        @Override // com.meta.mgsipclib.IMGSNotifyEvent
        public void notifyEvent(String eventName, String packageName, String jsonData) {
            boolean isEmpty = false;
            if (!(eventName == null || eventName.length() == 0)) {
                if (packageName == null || packageName.length() == 0) {
                    isEmpty = true;
                }
                if (!isEmpty) {
                    LogTree logger = Logger2.instance;
                    logger.tag("IxmeTroEventService");
                    StringBuilder sb = new StringBuilder();
                    sb.append("currProcess : ");
                    sb.append(CommentUiHelper.INSTANCE.readCmdlineProcessName());
                    sb.append(", packageName=");
                    sb.append(packageName);
                    sb.append(", eventName=");
                    sb.append(eventName);
                    sb.append(", jsonData=");
                    sb.append(jsonData);
                    logger.debug(sb.toString());
                    // Reorders the arguments to package first and event second to match
                    // MgsIPCNotifyApi, and replaces a null payload because that method rejects
                    // null parameters.
                    MgsIPCNotifyApi.INSTANCE.notifyEvent(packageName, eventName, jsonData == null ? "" : jsonData);
                }
            }
        }
    };

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return this.mIBinder;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        LogTree logger = Logger2.instance;
        logger.tag("IxmeTroEventService");
        logger.debug("onCreate");
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * START_REDELIVER_INTENT asks Android to recreate the service after its process is killed and
     * redeliver the last intent.
     */
    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_REDELIVER_INTENT
        return 3;
    }
}
