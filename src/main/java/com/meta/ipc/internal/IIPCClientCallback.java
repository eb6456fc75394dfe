package com.meta.ipc.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface a client process registers with the server to hear when a provider comes or
 * goes.
 */
public interface IIPCClientCallback extends IInterface {

    void onProviderAvailable(String key) throws RemoteException;

    void onProviderUnAvailable(String key) throws RemoteException;

    abstract class Stub extends Binder implements IIPCClientCallback {
        private static final String DESCRIPTOR = "com.meta.ipc.internal.IIPCClientCallback";
        static final int TRANSACTION_onProviderAvailable = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onProviderUnAvailable = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IIPCClientCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IIPCClientCallback) {
                return (IIPCClientCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onProviderAvailable:
                    data.enforceInterface(DESCRIPTOR);
                    onProviderAvailable(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onProviderUnAvailable:
                    data.enforceInterface(DESCRIPTOR);
                    onProviderUnAvailable(data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IIPCClientCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onProviderAvailable(String key) throws RemoteException {
                transactKey(TRANSACTION_onProviderAvailable, key);
            }

            @Override
            public void onProviderUnAvailable(String key) throws RemoteException {
                transactKey(TRANSACTION_onProviderUnAvailable, key);
            }

            private void transactKey(int code, String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
