/*
 * Passes an arbitrary object across a Parcel by exposing it as a remote proxy binder under its
 * first implemented interface. On reading, it wraps the received binder in a client proxy.
 */
package com.meta.ipc.util.converter;

import android.os.Parcel;
import android.os.RemoteException;

import com.meta.ipc.internal.IIPCInterface;
import com.meta.ipc.provider.InterfaceClientProxy;
import com.meta.ipc.provider.InterfaceRemoteProxy;

/**
 * The converter of General Interface.
 */
public class InterfaceConverter implements Converter<Object> {
    @Override
    public boolean convertible(Object value) {
        // Only objects whose own class implements exactly one interface qualify; interfaces
        // inherited from superclasses aren't counted.
        return value.getClass().getInterfaces().length == 1;
    }

    @Override
    public void write(Parcel dest, Object value) {
        Class<?> interfaceType = value.getClass().getInterfaces()[0];
        IIPCInterface.Stub serviceRemoteProxy = InterfaceRemoteProxy.getProxy(interfaceType, value);
        dest.writeString(interfaceType.getName());
        dest.writeStrongBinder(serviceRemoteProxy.asBinder());
    }

    @Override
    public Object read(Parcel source) throws ClassNotFoundException, RemoteException, NoSuchMethodException {
        // Resolving the name throws ClassNotFoundException when the interface can't be loaded in
        // this process; the returned proxy is built from the binder alone.
        Class.forName(source.readString());
        IIPCInterface remote = IIPCInterface.Stub.asInterface(source.readStrongBinder());
        return InterfaceClientProxy.getProxy(remote);
    }
}
