package com.meta.android.bobtail.util;

import android.text.TextUtils;

/**
 * Null-safe string values for display and for request parameters (a map that refuses null values
 * gets "" instead).
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static String handleNullStr(String str) {
        return str == null ? "" : str;
    }

    /**
     * Same as handleNullStr, typed for the caller's map value type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T handleNullStrToT(String str) {
        return (T) handleNullStr(str);
    }

    /**
     * For a value that holds a JSON array as text: an empty or missing one becomes "[]".
     */
    @SuppressWarnings("unchecked")
    public static <T> T handleEmptyArrayToT(String str) {
        return (T) (TextUtils.isEmpty(str) ? "[]" : str);
    }
}
