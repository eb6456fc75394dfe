package com.meta.mgsipclib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meta.mgsipclib.bean.MgsResult;

/**
 * The binder interface a game registers with the MGS IPC service (MgsIPCServiceImpl.registerCallback):
 * one one-way call that hands the game the result of a feature it invoked. Written as the AIDL
 * compiler writes it.
 */
public interface IMgsIPCCallback extends IInterface {

    void onMgsResult(String apiKey, String featureName, MgsResult result) throws RemoteException;

    abstract class Stub extends Binder implements IMgsIPCCallback {
        private static final String DESCRIPTOR = "com.meta.mgsipclib.IMgsIPCCallback";
        static final int TRANSACTION_onMgsResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMgsIPCCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMgsIPCCallback) {
                return (IMgsIPCCallback) iin;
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
            if (code == TRANSACTION_onMgsResult) {
                data.enforceInterface(DESCRIPTOR);
                String apiKey = data.readString();
                String featureName = data.readString();
                MgsResult result = data.readInt() != 0 ? MgsResult.CREATOR.createFromParcel(data) : null;
                onMgsResult(apiKey, featureName, result);
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMgsIPCCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onMgsResult(String apiKey, String featureName, MgsResult result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(apiKey);
                    data.writeString(featureName);
                    if (result != null) {
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onMgsResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
