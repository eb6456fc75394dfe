package com.meta.android.bobtail.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.meta.android.bobtail.BobtailSdkParam;
import com.meta.android.bobtail.common.net.internal.param.info.DeviceInfo;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The host app's identity (uid, channel, version, as set from the SDK config, else read from the
 * package manager) and package queries: installed packages, running apps, downloaded apk files.
 */
public final class PackageUtil {

    private static String appUid;
    private static String appChannel;
    private static String appVersionName;
    private static Long appVersionCode;

    private PackageUtil() {
    }

    private static Context context() {
        return AdSdkConfigHolder.getInstance().getContext();
    }

    public static void setAppUid(String uid) {
        appUid = uid;
    }

    public static String getAppUid() {
        return appUid;
    }

    public static void setAppChannel(String channel) {
        appChannel = channel;
    }

    public static String getAppChannel() {
        return appChannel;
    }

    public static void setAppVersionName(String versionName) {
        appVersionName = versionName;
    }

    public static String getAppVersionName() {
        if (appVersionName == null) {
            PackageInfo info = selfInfo();
            if (info != null) {
                appVersionName = info.versionName;
            }
        }
        return appVersionName;
    }

    public static void setAppVersionCode(Long versionCode) {
        appVersionCode = versionCode;
    }

    public static long getAppVersionCode() {
        if (appVersionCode == null) {
            PackageInfo info = selfInfo();
            if (info == null) {
                return 0L;
            }
            appVersionCode = versionCode(info);
        }
        return appVersionCode;
    }

    public static String getAppPackage() {
        Context context = context();
        return context == null ? null : context.getPackageName();
    }

    public static String getAppName() {
        Context context = context();
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return context.getPackageManager().getApplicationLabel(info).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The test group the host passed in BobtailSdkParam.ExtraInfo under "libragroup", if any.
     */
    public static String getLibraGroup() {
        if (BobtailSdkParam.ExtraInfo == null) {
            return null;
        }
        Object group = BobtailSdkParam.ExtraInfo.get("libragroup");
        return group == null ? null : String.valueOf(group);
    }

    public static boolean isInstalled(String packageName) {
        Context context = context();
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * @return the label of the apk file at path, or null if it cannot be read
     */
    public static String getApkName(Context context, String path) {
        ApplicationInfo info = archiveAppInfo(context, path);
        if (info == null) {
            return null;
        }
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? null : label.toString();
    }

    /**
     * @return the icon of the apk file at path, or null if it cannot be read
     */
    public static Drawable getApkIcon(Context context, String path) {
        ApplicationInfo info = archiveAppInfo(context, path);
        return info == null ? null : info.loadIcon(context.getPackageManager());
    }

    public static List<DeviceInfo.InstalledApp> getInstalledAppList() {
        List<DeviceInfo.InstalledApp> list = new ArrayList<>();
        Context context = context();
        if (context == null) {
            return list;
        }
        try {
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                list.add(new DeviceInfo.InstalledApp(info.packageName, info.versionName, versionCode(info)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<DeviceInfo.RunningApp> getRunningAppList() {
        List<DeviceInfo.RunningApp> list = new ArrayList<>();
        Context context = context();
        if (context == null) {
            return list;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes == null) {
                return list;
            }
            PackageManager pm = context.getPackageManager();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList == null) {
                    continue;
                }
                for (String pkg : process.pkgList) {
                    try {
                        PackageInfo info = pm.getPackageInfo(pkg, 0);
                        list.add(new DeviceInfo.RunningApp(info.packageName, info.versionName, versionCode(info)));
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private static PackageInfo selfInfo() {
        Context context = context();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static ApplicationInfo archiveAppInfo(Context context, String path) {
        if (context == null || path == null) {
            return null;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        // The archive's resources are found only once the paths point at the file.
        info.applicationInfo.sourceDir = path;
        info.applicationInfo.publicSourceDir = path;
        return info.applicationInfo;
    }

    @SuppressWarnings("deprecation")
    private static long versionCode(PackageInfo info) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }
}
