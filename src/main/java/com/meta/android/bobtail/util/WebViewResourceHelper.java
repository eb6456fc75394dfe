package com.meta.android.bobtail.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.Method;

/**
 * On Android 5.0-6.0 a WebView built with a context whose resources lack the WebView package's
 * assets can crash (Resources$NotFoundException); this adds the WebView apk to the context's
 * asset paths once before the first WebView is made.
 */
public final class WebViewResourceHelper {

    private static boolean added;

    private WebViewResourceHelper() {
    }

    public static synchronized void addChromeResourceIfNeeded(Context context) {
        if (added || context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            added = true;
            return;
        }
        try {
            String path = webViewApkPath(context);
            if (path != null) {
                AssetManager assets = context.getResources().getAssets();
                Method addAssetPath = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
                addAssetPath.setAccessible(true);
                addAssetPath.invoke(assets, path);
            }
            added = true;
        } catch (Throwable e) {
            BobtailLog.getInstance().d("WebViewResourceHelper", e);
        }
    }

    private static String webViewApkPath(Context context) throws Exception {
        PackageInfo info;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            info = WebView.getCurrentWebViewPackage();
        } else {
            Class<?> factory = Class.forName("android.webkit.WebViewFactory");
            Method getPackageInfo = factory.getDeclaredMethod("getLoadedPackageInfo");
            getPackageInfo.setAccessible(true);
            info = (PackageInfo) getPackageInfo.invoke(null);
        }
        return info == null || info.applicationInfo == null ? null : info.applicationInfo.sourceDir;
    }
}
