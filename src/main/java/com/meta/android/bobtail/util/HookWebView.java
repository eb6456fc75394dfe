package com.meta.android.bobtail.util;

import android.os.Build;
import android.os.Process;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * WebView refuses to start in a process running as the system uid. When the host runs so, this
 * creates the WebView provider the way WebViewFactory would and stores it, so the ad web views can
 * still be made. In an ordinary app process it does nothing.
 */
public final class HookWebView {

    private static final int SYSTEM_UID = 1000;

    private HookWebView() {
    }

    public static void hookWebView() {
        if (Process.myUid() != SYSTEM_UID) {
            return;
        }
        try {
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field providerField = factoryClass.getDeclaredField("sProviderInstance");
            providerField.setAccessible(true);
            if (providerField.get(null) != null) {
                return;
            }
            Method getProviderClass = factoryClass.getDeclaredMethod("getProviderClass");
            getProviderClass.setAccessible(true);
            Class<?> providerClass = (Class<?>) getProviderClass.invoke(null);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            java.lang.reflect.Constructor<?> delegateCtor = delegateClass.getDeclaredConstructor();
            delegateCtor.setAccessible(true);
            Object provider;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Method create = providerClass.getMethod("create", delegateClass);
                provider = create.invoke(null, delegateCtor.newInstance());
            } else {
                java.lang.reflect.Constructor<?> providerCtor = providerClass.getConstructor(delegateClass);
                provider = providerCtor.newInstance(delegateCtor.newInstance());
            }
            providerField.set(null, provider);
        } catch (Throwable e) {
            BobtailLog.getInstance().d("HookWebView", e);
        }
    }
}
