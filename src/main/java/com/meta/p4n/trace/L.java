package com.meta.p4n.trace;

import timber.log.Timber;

/** Short trace logging: a tag and the values to print after it. */
public class L {
    public static void d(String tag, Object... values) {
        Timber.tag(tag == null ? "L" : tag).d(join(values));
    }

    public static void e(Throwable e) {
        Timber.e(e);
    }

    private static String join(Object... values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (Object value : values) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(value);
            }
        }
        return sb.toString();
    }
}
