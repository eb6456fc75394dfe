package com.meta.mgsipclib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder interface a game registers with the MGS IPC service (MgsIPCServiceImpl.registerNotifyEvent):
 * one call that hands the game an event (name and JSON data) meant for it. Written as the AIDL
 * compiler writes it.
 */
public interface IMgsIPCNotifyEvent extends IInterface {

    void onIxmeTroEvent(String apiKey, String eventName, String jsonData) throws RemoteException;

    abstract class Stub extends Binder implements IMgsIPCNotifyEvent {
        private static final String DESCRIPTOR = "com.meta.mgsipclib.IMgsIPCNotifyEvent";
        static final int TRANSACTION_onIxmeTroEvent = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMgsIPCNotifyEvent asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMgsIPCNotifyEvent) {
                return (IMgsIPCNotifyEvent) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_onIxmeTroEvent) {
                data.enforceInterface(DESCRIPTOR);
                String apiKey = data.readString();
                String eventName = data.readString();
                String jsonData = data.readString();
                onIxmeTroEvent(apiKey, eventName, jsonData);
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMgsIPCNotifyEvent {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onIxmeTroEvent(String apiKey, String eventName, String jsonData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(apiKey);
                    data.writeString(eventName);
                    data.writeString(jsonData);
                    mRemote.transact(TRANSACTION_onIxmeTroEvent, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
