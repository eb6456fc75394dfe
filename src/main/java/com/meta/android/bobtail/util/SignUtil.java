package com.meta.android.bobtail.util;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.hash.HashUtil;

/**
 * Signature of an event: the MD5 of its values joined in the given order (null values skipped).
 */
public final class SignUtil {

    private SignUtil() {
    }

    public static String getSign(String[] values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (String value : values) {
                if (value != null) {
                    sb.append(value);
                }
            }
        }
        return HashUtil.MD5.get(sb.toString());
    }
}
