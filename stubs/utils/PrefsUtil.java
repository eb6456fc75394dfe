// Stand-in for the carrier one-key login SDK's preferences helper (not served by any registry): the
// values go to one private SharedPreferences file; a null context stores nothing and reads defaults.
package utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtil {
    private PrefsUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context == null ? null : context.getSharedPreferences("carrier_login", Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences p = prefs(context);
        if (p != null) {
            p.edit().putBoolean(key, value).apply();
        }
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences p = prefs(context);
        if (p != null) {
            p.edit().putInt(key, value).apply();
        }
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences p = prefs(context);
        if (p != null) {
            p.edit().putLong(key, value).apply();
        }
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences p = prefs(context);
        if (p != null) {
            p.edit().putString(key, value).apply();
        }
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences p = prefs(context);
        return p == null ? defValue : p.getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences p = prefs(context);
        return p == null ? defValue : p.getLong(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences p = prefs(context);
        return p == null ? defValue : p.getString(key, defValue);
    }
}
