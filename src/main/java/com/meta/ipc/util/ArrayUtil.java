package com.meta.ipc.util;

import java.util.Arrays;

public final class ArrayUtil {

    private ArrayUtil() {
    }

    /**
     * A new array holding the items of first, then those of second.
     */
    public static <T> T[] concat(T[] first, T[] second) {
        T[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
