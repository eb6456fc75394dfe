/*
 * Builds and fires Android intents for an ad flow: it opens deep links, launches installed apps by
 * package, sends users to an app market page and starts APK installs from a local file path. The
 * public methods that start activities report the outcome through IntentResultListener instead of
 * throwing. On success they pass true with a null message, and on failure false with a reason. The
 * Context comes either from the caller or from the shared AdSdkConfigHolder context. Two static
 * fields cache a reflectively found activity manager object and its startActivity method, which
 * findMetaCore fills lazily on the first startActivityByMetaCore call.
 */
package com.meta.android.bobtail.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.meta.android.bobtail.manager.control.NotificationAgent;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

public final class IntentUtil {

    private static final String TAG = "IntentUtil";

    /**
     * Only URIs with this scheme pass jumpMarket(Context, Uri, ...); it is compared
     * case-sensitively with Uri.getScheme().
     */
    private static final String MARKET_SCHEME = "market";

    /**
     * Reflection cache shared by findMetaCore and startActivityByMetaCore; each field stays null
     * until its lookup step succeeds.
     */
    private static Method startActivityMethod;
    private static Object iMActivityManagerInstance;

    /**
     * Appended to the host package name to form the FileProvider authority in getFileIntent, e.g.
     * package "a.b" gives "a.b.BobtailProvider"; getUriForFile throws unless the manifest declares
     * a provider with that authority.
     */
    private static final String PROVIDER_AUTH = ".BobtailProvider";

    /**
     * Returns true when at least one activity resolves the VIEW intent; query flags 0 do not
     * restrict results to CATEGORY_DEFAULT activities, unlike intentAvailable. A null or empty
     * link returns false without parsing.
     */
    public static boolean canOpenDeepLink(String deeplink) {
        if (TextUtils.isEmpty(deeplink)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return !AdSdkConfigHolder.getInstance().getContext().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static Intent createInstallIntent(String apkPath) {
        return getFileIntent(apkPath);
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT: when an equal intent (same action, data and type)
     * already has a PendingIntent, that one is updated and returned instead of a new one being
     * created.
     */
    public static PendingIntent createInstallPendingIntent(String path) {
        Intent installIntent = createInstallIntent(path);
        PendingIntent pendingIntent = PendingIntent.getActivity(AdSdkConfigHolder.getInstance().getContext(),
                0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * Calls the static get() of a class loaded by name to obtain the instance, then resolves
     * startActivity(Intent, int) on an interface loaded by name. Any failure, including a class
     * being absent, is logged and leaves the fields as they were.
     */
    private static void findMetaCore() {
        try {
            Class<?> mActivityManagerClz = null;
            Method getMethod;
            mActivityManagerClz = Class.forName("core.client.MActivityManager");
            getMethod = mActivityManagerClz.getDeclaredMethod("get");
            iMActivityManagerInstance = getMethod.invoke(null);
            Class<?> iMActivityManagerClz = Class.forName("core.export.client.interfaces.IMActivityManager");
            startActivityMethod = iMActivityManagerClz.getDeclaredMethod("startActivity", Intent.class, int.class);
            BobtailLog.getInstance().d(TAG, "findMetaCore", startActivityMethod, iMActivityManagerInstance);
        } catch (Throwable e) {
            e.printStackTrace();
            BobtailLog.getInstance().d(TAG, "findMetaCore error", e);
        }
    }

    public static Intent getFileIntent(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String packageName = AdSdkConfigHolder.getInstance().getContext().getPackageName();
            String authority = packageName + PROVIDER_AUTH;
            uri = FileProvider.getUriForFile(AdSdkConfigHolder.getInstance().getContext(), authority, new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // setFlags replaces all flags with the grants that let the installer read the content URI;
        // NEW_TASK is then added with addFlags so it keeps them. Calling setFlags second would
        // drop the grants.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 获取market跳转intent
     * @return market包不可用返回null
     */
    public static Intent getMarketIntent(Context context, String packageName) {
        // The intent is pinned to RomUtils.getMarket() before the availability check, so null
        // comes back when that market package can't handle the URI, even if another market could.
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        marketIntent.setPackage(RomUtils.getMarket());
        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intentAvailable(context, marketIntent)) {
            return marketIntent;
        }
        return null;
    }

    /**
     * A null context or intent gives false. MATCH_DEFAULT_ONLY limits the query to
     * CATEGORY_DEFAULT activities, the ones startActivity can reach with an implicit intent; query
     * errors are logged and treated as unavailable.
     */
    public static boolean intentAvailable(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            return list != null && !list.isEmpty();
        } catch (Throwable e) {
            BobtailLog.getInstance().d(TAG, "intentAvailable", e);
        }
        return false;
    }

    //判断后台启用activity
    private static boolean isBackgroundLimitStart() {
        // From API 29 (Q) any background process counts as restricted; below that only when it is
        // in the background and the ROM check in RomUtils also returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return isProcessBackground();
        } else {
            if (isProcessBackground() && RomUtils.isXiaomi()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the entry whose process name equals the SDK's package name and calls it background
     * unless its importance is exactly IMPORTANCE_FOREGROUND, so e.g. IMPORTANCE_VISIBLE counts as
     * background. An empty list or no matching entry gives false.
     */
    private static boolean isProcessBackground() {
        ActivityManager am = (ActivityManager) AdSdkConfigHolder.getInstance().getContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcessInfoList = am.getRunningAppProcesses();
        if (appProcessInfoList == null || appProcessInfoList.isEmpty()) {
            return false;
        }
        for (RunningAppProcessInfo appProcessInfo : appProcessInfoList) {
            if (appProcessInfo.processName.equals(AdSdkConfigHolder.getInstance().getPackageName())) {
                BobtailLog.getInstance().d(TAG, "appProcessInfo", appProcessInfo.importance);
                return appProcessInfo.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static void jumpMarket(Context context, String pkg, IntentResultListener results) {
        if (context != null && !TextUtils.isEmpty(pkg)) {
            if (RomUtils.isSupportGoMarket()) {
                jumpMarket(context, Uri.parse("market://details?id=" + pkg), results);
            } else {
                results.intentResult(false, "rom market not support");
            }
        } else {
            results.intentResult(false, "context or package null");
        }
    }

    /**
     * Sends an http detail-page URI to an explicit store activity named by component; nothing
     * checks resolution first, so a missing store app shows up as an exception from startActivity
     * and is reported as false with its message.
     */
    private static void jumpSamsungMarket(Context context, String packageName, IntentResultListener intentResultListener) {
        if (context != null && packageName != null) {
            try {
                Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail" +
                        ".as?appId=" + packageName);
                Intent intent = new Intent();
                intent.setClassName("com.sec.android.app.samsungapps",
                        "com" +
                                ".sec" +
                                ".android" +
                                ".app" +
                                ".samsungapps" +
                                ".Main");
                intent.setData(uri);
                context.startActivity(intent);
                intentResultListener.intentResult(true, null);
            } catch (Throwable throwable) {
                BobtailLog.getInstance().d(TAG, "jumpSamsungMarket", throwable);
                intentResultListener.intentResult(false, throwable.getMessage());
            }
        } else {
            intentResultListener.intentResult(false, "context or package null");
        }
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * activity, reported as "launch intent null". NEW_TASK lets a non-Activity context start it.
     */
    public static void launchAppByPackageName(Context context, String packageName, IntentResultListener intentResultListener) {
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    intentResultListener.intentResult(true, null);
                } catch (Throwable throwable) {
                    BobtailLog.getInstance().d(TAG, "launchAppByPackageName", throwable);
                    intentResultListener.intentResult(false, throwable.getMessage());
                }
            } else {
                intentResultListener.intentResult(false, "launch intent null");
            }
        } else {
            intentResultListener.intentResult(false, "context null");
        }
    }

    /**
     * Unlike canOpenDeepLink, no resolution check is made; a link with no handler makes
     * startActivity throw ActivityNotFoundException, which is reported through the callback.
     */
    public static void openDeepLink(Context context, String deeplink, IntentResultListener callback) {
        if (context != null && !TextUtils.isEmpty(deeplink)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                callback.intentResult(true, null);
            } catch (Throwable throwable) {
                BobtailLog.getInstance().d(TAG, "openDeepLink", throwable);
                callback.intentResult(false, throwable.getMessage());
            }
        } else {
            callback.intentResult(false, "context or deeplink null");
        }
    }


    /**
     * The lookup runs only while either cache field is null, so a failed lookup is retried on the
     * next call. If it fails, invoke throws, which is caught, and false is returned. The int
     * argument is always 0.
     */
    private static boolean startActivityByMetaCore(Intent intent) {
        if (startActivityMethod == null || iMActivityManagerInstance == null) {
            findMetaCore();
        }
        try {
            startActivityMethod.invoke(iMActivityManagerInstance, intent, 0);
            BobtailLog.getInstance().d(TAG, "startActivityByMetaCore success");
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            BobtailLog.getInstance().d(TAG, "startActivityByMetaCore error", e);
        }
        return false;
    }

    public static void startInstall(Context context, String notificationId, String path, IntentResultListener callback) {
        if (context != null) {
            try {
                // The notification is cancelled only after startActivity returns, so a start that
                // throws leaves it in place.
                context.startActivity(createInstallIntent(path));
                NotificationAgent.getInstance().cancelNotification(notificationId);
                callback.intentResult(true, null);
            } catch (Throwable throwable) {
                BobtailLog.getInstance().d(TAG, "startInstall", throwable);
                callback.intentResult(false, throwable.getMessage());
            }
        } else {
            callback.intentResult(false, "context null");
        }
    }

    /**
     * A null context, a null uri or a non-market scheme all get the same message. Availability is
     * checked before setPackage, so any market app handling the URI passes. The launch is then
     * pinned to RomUtils.getMarket(), and if that package can't handle it, the exception from
     * startActivity goes to the callback.
     */
    public static void jumpMarket(Context context, Uri uri, IntentResultListener callback) {
        if (context == null || uri == null || !MARKET_SCHEME.equals(uri.getScheme())) {
            callback.intentResult(false, "context or package null");
            return;
        }
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            if (!intentAvailable(context, marketIntent)) {
                callback.intentResult(false, "market uri unavailable");
                return;
            }
            marketIntent.setPackage(RomUtils.getMarket());
            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
            callback.intentResult(true, null);
        } catch (Throwable throwable) {
            BobtailLog.getInstance().d(TAG, "jumpMarket", throwable);
            callback.intentResult(false, throwable.getMessage());
        }
    }

    /**
     * result is true with a null errorMessage on success. On failure it is false with a short
     * reason or an exception message, which may itself be null.
     */
    public interface IntentResultListener {
        void intentResult(boolean result, String errorMessage);
    }

}
