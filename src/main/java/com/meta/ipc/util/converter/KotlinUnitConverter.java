/*
 * Represents Kotlin's Unit across a Parcel without writing any bytes. write does nothing, and read
 * returns the Unit singleton, which is fetched once through its static INSTANCE field.
 */
package com.meta.ipc.util.converter;

import android.os.Parcel;

import kotlin.Unit;

/**
 * The converter for Kotlin Unit Type
 */
public class KotlinUnitConverter implements Converter<Object> {
    private static Class<?> KotlinUnitClass;
    private static Object KotlinUnitInstance;

    static {
        KotlinUnitClass = Unit.class;

        if (KotlinUnitClass != null) {
            try {
                // If the reflective lookup fails, the exception is ignored and the instance stays
                // null, so read would then return null.
                KotlinUnitInstance = KotlinUnitClass.getField("INSTANCE").get(null);
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public boolean convertible(Object value) {
        return KotlinUnitClass != null && KotlinUnitClass.isInstance(value);
    }

    @Override
    public void write(Parcel dest, Object value) throws Exception {
                // do nothing, just a place holder
    }

    @Override
    public Object read(Parcel source) throws Exception {
        return KotlinUnitInstance;  // return a singleton
    }
}
