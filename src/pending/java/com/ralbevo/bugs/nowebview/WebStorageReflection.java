/*
 * Runs bindClass for WebStorage when the class is initialised and records WebStorage in TYPE.
 */
package com.ralbevo.bugs.nowebview;

import android.webkit.WebStorage;

import reflect.ReflectConstructor;
import reflection.ReflectionHelper;

public class WebStorageReflection {
    static {
        ReflectionHelper.bindClass(WebStorageReflection.class, WebStorage.class,
                WebStorage.class.getName());
        TYPE = WebStorage.class;
    }

    /**
     * No initializer here, so the value assigned in the earlier static block survives.
     */
    public static Class<?> TYPE;

    public static ReflectConstructor<WebStorage> constructor;
}
