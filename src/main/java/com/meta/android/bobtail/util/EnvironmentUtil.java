/*
 * Resolves the SDK's BobtailCache directories, each path ending in a separator, under external
 * storage, the app's external cache dir or the app's internal cache dir, and keeps each in a
 * static field once computed. The two external variants compute only while
 * PermissionUtil.hasWritePermission() holds and otherwise return whatever is stored, null at
 * first. Each getter calls FileUtil.mkdirs after it builds the path.
 */
package com.meta.android.bobtail.util;

import android.os.Environment;

import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;

import java.io.File;

/**
 * 描述：此工具类提供统一目录获取方式
 */
public final class EnvironmentUtil {

    private static String externalStorageDir;
    private static String externalStorageDirData;
    private static String internalStorageDir;

    public static String getExternalStorageDir() {
        // The path is stored before mkdirs, so a failed directory creation still caches and
        // returns it; only a throw before the assignment leaves null and lets the next call try
        // again.
        if (EnvironmentUtil.externalStorageDir == null && PermissionUtil.hasWritePermission()) {
            try {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                EnvironmentUtil.externalStorageDir = path + File.separator + "BobtailCache" + File.separator;

                FileUtil.mkdirs(externalStorageDir);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return externalStorageDir;
    }

    public static String getExternalStorageDirOfData() {
        if (EnvironmentUtil.externalStorageDirData == null && PermissionUtil.hasWritePermission()) {
            try {
                // The field is set only when external storage is emulated and mounted; otherwise
                // it stays null and the checks repeat on each call.
                if (Environment.isExternalStorageEmulated()){
                    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { //判断sd卡是否存在
                        String path = AdSdkConfigHolder.getInstance().getContext().getExternalCacheDir() + File.separator + "BobtailCache" + File.separator;
                        EnvironmentUtil.externalStorageDirData = path;
                        FileUtil.mkdirs(externalStorageDirData);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return externalStorageDirData;
    }

    public static String getInternalStorageDir() {
        // No permission check, because the app's own cache directory is used.
        if (EnvironmentUtil.internalStorageDir == null) {
            try {
                File externalCacheDir = AdSdkConfigHolder.getInstance().getContext().getCacheDir();
                String path = externalCacheDir.getAbsolutePath();
                EnvironmentUtil.internalStorageDir = path + File.separator + "BobtailCache" + File.separator;

                FileUtil.mkdirs(internalStorageDir);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return internalStorageDir;
    }
}
