/*
 * Runs ReflectionHelper.bindClass against GeolocationPermissions during class initialisation, then
 * records that class in TYPE; constructor is a typed handle for GeolocationPermissions
 * construction.
 */
package com.ralbevo.bugs.nowebview;

import android.webkit.GeolocationPermissions;

import reflect.ReflectConstructor;
import reflection.ReflectionHelper;

public class GeolocationPermissionsReflection {
    static {
        ReflectionHelper.bindClass(GeolocationPermissionsReflection.class, GeolocationPermissions.class,
                GeolocationPermissions.class.getName());
        TYPE = GeolocationPermissions.class;
    }

    /**
     * TYPE has no initializer, so the value assigned in the earlier static block is kept.
     */
    public static Class<?> TYPE;


    public static ReflectConstructor<GeolocationPermissions> constructor;



}
