package com.meta.ipc.util.converter;

import android.os.Parcel;

import com.meta.ipc.internal.IIPCInterface;

/**
 * The converter of IIPCInterface.
 */
public class IIPCCallbackConverter implements Converter<IIPCInterface> {

    @Override
    public boolean convertible(Object value) {
        return value instanceof IIPCInterface;
    }

    @Override
    public void write(Parcel dest, Object value) {
        dest.writeStrongBinder(((IIPCInterface) value).asBinder());
    }

    @Override
    public IIPCInterface read(Parcel source) {
        return IIPCInterface.Stub.asInterface(source.readStrongBinder());
    }
}
