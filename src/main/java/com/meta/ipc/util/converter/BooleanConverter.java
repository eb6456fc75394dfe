package com.meta.ipc.util.converter;

import android.os.Parcel;

/**
 * The converter of Boolean.
 */
public class BooleanConverter implements Converter<Boolean> {

    @Override
    public boolean convertible(Object value) {
        return value instanceof Boolean;
    }

    @Override
    public void write(Parcel dest, Object value) {
        dest.writeInt((Boolean) value ? 1 : 0);
    }

    @Override
    public Boolean read(Parcel source) {
        return source.readInt() != 0;
    }
}
