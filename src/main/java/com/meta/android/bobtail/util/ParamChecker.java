package com.meta.android.bobtail.util;

/**
 * Argument checks that fail fast with the caller's message.
 */
public final class ParamChecker {

    private ParamChecker() {
    }

    /**
     * @throws IllegalArgumentException with msg when param is null
     */
    public static void checkParamIllegal(Object param, String msg) {
        if (param == null) {
            throw new IllegalArgumentException(msg);
        }
    }
}
