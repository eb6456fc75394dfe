package com.meta.ipc.util.converter;

import android.os.Parcel;

/**
 * The converter of Integer.
 */
public class IntConverter implements Converter<Integer> {

    @Override
    public boolean convertible(Object value) {
        return value instanceof Integer;
    }

    @Override
    public void write(Parcel dest, Object value) {
        dest.writeInt((Integer) value);
    }

    @Override
    public Integer read(Parcel source) {
        return source.readInt();
    }
}
