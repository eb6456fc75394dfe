package com.meta.android.bobtail.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;

/**
 * Whether the host app holds external-storage write permission; checked at SDK init and read when
 * choosing the cache folders.
 */
public final class PermissionUtil {

    private static volatile boolean writePermission;

    private PermissionUtil() {
    }

    public static void checkWritePermission() {
        Context context = AdSdkConfigHolder.getInstance().getContext();
        writePermission = context != null && ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasWritePermission() {
        return writePermission;
    }
}
