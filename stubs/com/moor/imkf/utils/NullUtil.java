// Stand-in for the 7moor customer-service SDK's NullUtil (not served by any registry): null
// becomes "".
package com.moor.imkf.utils;

public final class NullUtil {
    private NullUtil() {
    }

    public static String checkNull(String value) {
        return value == null ? "" : value;
    }
}
