package com.meta.mgsipclib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder interface of the notify-event service (IxmeTroEventService): one one-way call that
 * hands an event for a game to the MGS IPC service. Written as the AIDL compiler writes it.
 */
public interface IMGSNotifyEvent extends IInterface {

    void notifyEvent(String eventName, String packageName, String jsonData) throws RemoteException;

    abstract class Stub extends Binder implements IMGSNotifyEvent {
        private static final String DESCRIPTOR = "com.meta.mgsipclib.IMGSNotifyEvent";
        static final int TRANSACTION_notifyEvent = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMGSNotifyEvent asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMGSNotifyEvent) {
                return (IMGSNotifyEvent) iin;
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
            if (code == TRANSACTION_notifyEvent) {
                data.enforceInterface(DESCRIPTOR);
                String eventName = data.readString();
                String packageName = data.readString();
                String jsonData = data.readString();
                notifyEvent(eventName, packageName, jsonData);
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMGSNotifyEvent {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void notifyEvent(String eventName, String packageName, String jsonData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(eventName);
                    data.writeString(packageName);
                    data.writeString(jsonData);
                    mRemote.transact(TRANSACTION_notifyEvent, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
