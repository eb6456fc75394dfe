package com.meta.ipc.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.Nullable;

/**
 * Hands out the IPC server binder to clients that bind it; the fallback when the content provider
 * (IPCContentProvider) gives no binder.
 */
public class IPCService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return IPCServer.INSTANCE;
    }

    /**
     * @param standalone bind the server that runs standalone (Standalone), not the app's own
     */
    public static boolean bindService(Context context, boolean standalone, ServiceConnection connection, int flags) {
        Intent intent = new Intent(context, standalone ? Standalone.class : IPCService.class);
        return context.bindService(intent, connection, flags);
    }

    /**
     * The same server, declared as its own component for the standalone server process.
     */
    public static class Standalone extends IPCService {
    }
}
