package com.meta.ipc.util.converter;

import android.os.Parcel;

/**
 * The converter of null.
 */
public class NullConverter implements Converter<Object> {

    @Override
    public boolean convertible(Object value) {
        return value == null;
    }

    @Override
    public void write(Parcel dest, Object value) {
        // nothing to write, null is the type itself
    }

    @Override
    public Object read(Parcel source) {
        return null;
    }
}
