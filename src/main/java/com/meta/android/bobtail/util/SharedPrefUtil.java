package com.meta.android.bobtail.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The SDK's SharedPreferences access. Calls without a file name use the SDK's own file; a null
 * context reads as the default and writes nothing.
 */
public final class SharedPrefUtil {

    private static final String SP_NAME = "bobtail_sp";

    private SharedPrefUtil() {
    }

    private static SharedPreferences sp(Context context, String name) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getString(context, SP_NAME, key, defValue);
    }

    public static String getString(Context context, String name, String key, String defValue) {
        SharedPreferences sp = sp(context, name);
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        saveString(context, SP_NAME, key, value);
    }

    public static void saveString(Context context, String name, String key, String value) {
        SharedPreferences sp = sp(context, name);
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences sp = sp(context, SP_NAME);
        return sp == null ? defValue : sp.getLong(key, defValue);
    }

    public static void saveLong(Context context, String key, long value) {
        SharedPreferences sp = sp(context, SP_NAME);
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sp = sp(context, SP_NAME);
        return sp == null ? defValue : sp.getInt(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        SharedPreferences sp = sp(context, SP_NAME);
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sp = sp(context, SP_NAME);
        return sp == null ? defValue : sp.getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = sp(context, SP_NAME);
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    public static Map<String, ?> getAll(Context context, String name) {
        SharedPreferences sp = sp(context, name);
        return sp == null ? null : sp.getAll();
    }

    public static void remove(Context context, String name, String key) {
        SharedPreferences sp = sp(context, name);
        if (sp != null) {
            sp.edit().remove(key).apply();
        }
    }
}
