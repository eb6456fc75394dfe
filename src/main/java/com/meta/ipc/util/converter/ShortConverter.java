package com.meta.ipc.util.converter;

import android.os.Parcel;

/**
 * The converter of Short, Short can't be parcelable, so we convert it to Int.
 */
public class ShortConverter implements Converter<Short> {

    @Override
    public boolean convertible(Object value) {
        return (value instanceof Short) ;
    }

    @Override
    public void write(Parcel dest, Object value) {
        dest.writeInt(((Short)value));
    }

    @Override
    public Short read(Parcel source) {
        return (short)source.readInt();
    }

}
