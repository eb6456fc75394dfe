/*
 * Resolves a framework class by name during initialisation and stores it in TYPE, alongside static
 * handles for its (PackageInfo, int) constructor, an object field packageInfo and an int field
 * status.
 */
package com.ralbevo.bugs.nowebview;

import fields.ReflectField;
import fields.ReflectIntField;
import reflect.ReflectConstructor;
import reflection.ConstructorParams;
import reflection.ReflectionHelper;

/**
 * 对应于 android.webkit.WebViewProviderResponse
 */
public class WebViewProviderResponseReflection {
    static {
        // findClass receives this class together with the target name; its result stays in TYPE
        // because the later declaration has no initializer.
        TYPE = ReflectionHelper.findClass(WebViewProviderResponseReflection.class,
                "android.webkit.WebViewProviderResponse");
    }

    public static Class<?> TYPE;

    /**
     * WebViewProviderResponse(PackageInfo, int)
     */
    @ConstructorParams({"android.content.pm.PackageInfo", "int"})
    public static ReflectConstructor<Object> constructor;


    public static ReflectField<Object> packageInfo;
    public static ReflectIntField status;
}
