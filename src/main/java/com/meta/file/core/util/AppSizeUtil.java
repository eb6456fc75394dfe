/*
 * Reports how much storage the running application occupies through a callback, picking one of two
 * platform paths by SDK level. On Android O and later it walks the storage volumes and asks
 * StorageStatsManager for the app's stats on each. It passes data plus app bytes from the first
 * volume that yields stats to the consumer. On older releases it calls the hidden PackageManager
 * size query by reflection, and its observer sums six internal and external size fields. Errors
 * are printed and swallowed, so the consumer may never be called.
 */
package com.meta.file.core.util;

import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.RemoteException;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import app.fileinfo.LongResultConsumer;

import logging.Logger2;
import logging.LogTree;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

public final class AppSizeUtil {

    /**
     * 查询应用占用大小
     */
    public static void queryAppSize(Application app, final LongResultConsumer queryResult) {
        // This branch always returns at its end, so the reflective path below runs only on
        // releases before O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String packageName = app.getPackageName();
            StorageStatsManager storageStatsManager = (StorageStatsManager) app.getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageManager storageManager = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
            List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
            for (StorageVolume storageVolume : storageVolumes) {
                try {
                    UUID of;
                    String strUuid = storageVolume.getUuid();
                    // A volume without a UUID string is mapped to the primary shared storage UUID.
                    if (strUuid == null) {
                        of = StorageManager.UUID_DEFAULT;
                    } else {
                        of = UUID.fromString(strUuid);
                    }
                    // If the package lookup fails, uid stays -1 and the stats query below is still
                    // made with that value.
                    int uid = -1;
                    try {
                        PackageManager packageManager = app.getPackageManager();
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                        uid = applicationInfo.uid;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    StorageStats storageStats = null;
                    try {
                        storageStats = storageStatsManager.queryStatsForUid(of, uid);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A volume whose query produced no stats is skipped, and the next volume is
                    // tried.
                    if (storageStats == null) {
                        continue;
                    }
                    //缓存大小
                    long cacheSize = storageStats.getCacheBytes();
                    //应用数据大小
                    long dataSize = storageStats.getDataBytes();
                    //应用大小
                    long appSize = storageStats.getAppBytes();
                    long externalCacheBytes = 0L;
                    // getExternalCacheBytes exists only from Android S, hence this extra version
                    // guard.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        externalCacheBytes = storageStats.getExternalCacheBytes();
                    }
                    // Cache (and external cache) is already counted in data, so data 20 + app 30
                    // gives 50 bytes.
                    long allAppSize = dataSize + appSize;
                    LogTree logTree = Logger2.INSTANCE;
                    logTree.tag("AppFileInfo");
                    logTree.d("AppFileInfo cacheSize:" + cacheSize + " dataSize:" + dataSize + " appSize:" + appSize + " allSize:" + allAppSize);
                    queryResult.accept(allAppSize);
                    // Only the first volume that produces stats is reported; later volumes are
                    // never queried.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached only when no volume produced stats, in which case the consumer is not
            // called.
            return;
        }
        String packageName = app.getPackageName();
        PackageManager pm;
        try {
            pm = app.getPackageManager();
            // getPackageSizeInfo is not in the public SDK, so it is found by reflection; its
            // result comes back through the observer callback rather than as a return value.
            Method method = PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            method.invoke(pm, packageName, new IPackageStatsObserver.Stub() {

                @Override
                public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
                    // A failed query or null stats reports nothing to the consumer.
                    if (succeeded && pStats != null) {
                        //缓存大小
                        long cacheSize = pStats.cacheSize;
                        //外部存储缓存大小
                        long externalCacheSize = pStats.externalCacheSize;
                        //应用数据大小
                        long dataSize = pStats.dataSize;
                        //应用外部存储数据大小
                        long externalDataSize = pStats.externalDataSize;
                        //应用代码大小
                        long codeSize = pStats.codeSize;
                        //应用外部存储代码大小
                        long externalCodeSize = pStats.externalCodeSize;

                        //应用占用总大小
                        long allSize = cacheSize + dataSize + codeSize + externalCacheSize + externalDataSize + externalCodeSize;
                        // Unlike the O and later path, cache is added on its own here, e.g. cache
                        // 5, data 20 and code 30 with all external fields zero give 55.
                        LogTree logTree = Logger2.INSTANCE;
                        logTree.tag("AppFileInfo");
                        // Each logged category merges its internal and external parts, e.g. cache
                        // 5 plus external cache 3 logs 8.
                        logTree.d("AppFileInfo cacheSize:" + (cacheSize + externalCacheSize) + " dataSize:" + (dataSize + externalDataSize) + " appSize:" + (codeSize + externalCodeSize) + " allSize:" + allSize);
                        // Only this path guards against a null consumer; the O and later path
                        // calls it directly.
                        if (queryResult != null) {
                            queryResult.accept(allSize);
                        }
                    }
                }
            });
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            // Reflection failures are only printed, leaving the consumer uncalled.
            e.printStackTrace();
        }
    }
}
