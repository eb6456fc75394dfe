package com.meta.ipc.util.converter;

import android.os.Parcel;

/**
 * The converter of Byte.
 */
public class ByteConverter implements Converter<Byte> {

    @Override
    public boolean convertible(Object value) {
        return value instanceof Byte;
    }

    @Override
    public void write(Parcel dest, Object value) {
        dest.writeByte((Byte) value);
    }

    @Override
    public Byte read(Parcel source) {
        return source.readByte();
    }
}
