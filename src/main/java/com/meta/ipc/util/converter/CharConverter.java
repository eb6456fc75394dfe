package com.meta.ipc.util.converter;

import android.os.Parcel;

/**
 * The converter of Character.
 */
public class CharConverter implements Converter<Character> {

    @Override
    public boolean convertible(Object value) {
        return value instanceof Character;
    }

    @Override
    public void write(Parcel dest, Object value) {
        dest.writeInt((Character) value);
    }

    @Override
    public Character read(Parcel source) {
        return (char) source.readInt();
    }
}
