package com.meta.ipc.util.converter;

import android.os.Parcel;

/**
 * The converter of Float.
 */
public class FloatConverter implements Converter<Float> {

    @Override
    public boolean convertible(Object value) {
        return value instanceof Float;
    }

    @Override
    public void write(Parcel dest, Object value) {
        dest.writeFloat((Float) value);
    }

    @Override
    public Float read(Parcel source) {
        return source.readFloat();
    }
}
