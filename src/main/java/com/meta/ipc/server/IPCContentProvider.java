/*
 * Lets clients in other processes obtain the IPC server binder through a ContentProvider. The CRUD
 * methods do nothing and return null or 0. Only call() does anything: it hands back
 * IPCServer.INSTANCE in a Bundle and applies the debug flag sent by the caller. getServerBinder is
 * the client side: it builds the provider authority from the package name, calls the provider, and
 * retries with short sleeps until a Bundle comes back or its attempts run out.
 */
package com.meta.ipc.server;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meta.ipc.util.Logger;

public class IPCContentProvider extends ContentProvider {

    private static final String KEY_SERVER_BINDER = "key.server.binder";
    public static final String KEY_IS_DEBUG = "key.server.debug";

    private static final String TAG = "Meta-IPC-Server-ContentProvider";

    @Override
    public boolean onCreate() {
        // Returns true so the provider counts as loaded; there is nothing to set up, because
        // call() only reads the IPCServer.INSTANCE singleton.
        return true;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle res = new Bundle();
        res.putBinder(KEY_SERVER_BINDER, IPCServer.INSTANCE);
        if (extras != null) {
            // Each request resets the debug switch in the process hosting this provider to the
            // caller's value, defaulting to false when the key is absent.
            Logger.setDebug(extras.getBoolean(KEY_IS_DEBUG, false));
        }
        return res;
    }

    /**
     * @param context    The context get server proxy
     * @param standalone If we are start the server standalone, which app can refer to
     * @param isDebug    Debug switch for server. true means showing more logs
     * @return The server binder
     */
    public static IBinder getServerBinder(Context context, boolean standalone, boolean isDebug) {
        Bundle extras = new Bundle();
        extras.putBoolean(KEY_IS_DEBUG, isDebug);

        // The attempt limit; with a missing provider each attempt sleeps 50 ms, so the worst case
        // blocks the calling thread for about 127 × 50 = 6350 ms plus call time.
        final int MAX_COUNT = 127;

        for (int count = 0; count < MAX_COUNT; count++) {
            Bundle res = null;
            try {
                // For example, with package "com.example.app" and standalone true, the authority
                // is "com.example.app.ipc.server.standalone"; otherwise it is
                // "com.example.app.ipc.server".
                String authority = String.format(standalone ? "%s.ipc.server.standalone" : "%s.ipc.server", context.getPackageName());

                ContentResolver cr = context.getContentResolver();
                if (cr != null) {
                    ContentProviderClient client = cr.acquireContentProviderClient(authority);
                    if (client != null) {
                        try {
                            res = client.call("obtainServerProxy", null, extras);
                        } finally {
                            // Released in finally so a failing call does not leak the acquired
                            // provider client.
                            client.release();
                        }
                    } else {
                        // The provider could not be acquired; waiting 50 ms before the next
                        // attempt avoids a tight retry loop.
                        SystemClock.sleep(50);
                    }
                } else {
                    SystemClock.sleep(50);
                }
            } catch (Exception e) {
                // A thrown call is logged and the loop goes straight to the next attempt without
                // sleeping.
                Logger.w(TAG, "GetServerBinder failed. Count", e);
            }

            if (res != null) {
                // Any non-null result ends the loop; if the Bundle lacks the binder key, null is
                // returned with no further retry.
                return res.getBinder(KEY_SERVER_BINDER);
            } else {
                Logger.w(TAG, "GetServerBinder failed. Count: " + (count + 1));
            }
        }

        // Reached only after all 127 attempts returned no Bundle.
        return null;
    }
}
