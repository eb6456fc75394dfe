/*
 * Gives reflective proxy handlers a fallback. toString, equals and hashCode resolve to Object's
 * identity-based versions, and any other method name gets a default value for its return type.
 * defaultReturnValue maps boolean to false, each numeric or char primitive to its boxed zero, and
 * String to an empty string. Void and every other reference type get null. The choice is logged
 * for all types except String.
 */
package com.ralbevo.bugs.nowebview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.MetaMessageUtils;

import java.lang.reflect.Method;

public class BaseProxy {
    public static Object defaultReturnValue(Method method) {
        Object result = null;
        Class<?> retType;
        retType = method.getReturnType();
        if (retType != void.class) {
            // short, char and byte give a zero of their own boxed type
            if (retType == boolean.class) {
                result = false;
            } else if (retType == int.class) {
                result = 0;
            } else if (retType == long.class) {
                result = 0L;
            } else if (retType == short.class) {
                result = (short) 0;
            } else if (retType == char.class) {
                result = (char) 0;
            } else if (retType == byte.class) {
                result = (byte) 0;
            } else if (retType == float.class) {
                result = 0f;
            } else if (retType == double.class) {
                result = 0d;
            } else if (retType == String.class) {
                // Returns early, so String results skip the debug log that every other type
                // reaches.
                return "";
            }
        }
        MetaMessageUtils.logDebug("BaseProxy", "defReturnType result:", result, retType);
        return result;
    }

    public final Object handleInvoke(Method method, Object[] args) {
        switch (method.getName()) {
            case "toString":
                return super.toString();
            case "equals":
                // Expects args to hold one element; the comparison is identity, since
                // Object.equals is used.
                return super.equals(args[0]);
            case "hashCode":
                return super.hashCode();
            default:
                return defaultReturnValue(method);
        }
    }

    /**
     * These overrides only forward to Object and are final, so every BaseProxy keeps identity
     * equality and the default class@hash text.
     */
    @NonNull
    @Override
    public final String toString() {
        return super.toString();
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        return super.equals(obj);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }
}
