/*
 * Runs an Android bound service that, on each bind, calls MgsIPCApi.connectionNotifyEventService
 * and hands out the MgsIPCServiceImpl singleton as the binder; destroying the service calls that
 * singleton's onDestroy.
 */
package com.meta.biz.mgs.ipc.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.meta.biz.mgs.ipc.MgsIPCApi;

import logging.Logger2;
import logging.LogTree;

public final class MgsIPCService extends Service {
    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only logs; START_STICKY asks Android to recreate the service after its process is
        // killed, with a null intent.
        LogTree logger = Logger2.instance;
        logger.tag("Sam_MgsIPCService");
        logger.debug("onStartCommand");
        // START_STICKY
        return 1;
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        LogTree logger = Logger2.instance;
        logger.tag("Sam_MgsIPCService");
        logger.debug("onBind");
        MgsIPCApi.INSTANCE.connectionNotifyEventService();
        return MgsIPCServiceImpl.INSTANCE;
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
        MgsIPCServiceImpl.INSTANCE.onDestroy();
    }
}
