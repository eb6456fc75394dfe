package com.meta.box.assist.library.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Download events the assist app reports to the host for the games it downloads
 * (registered with IAssistService.addDownloadCallback).
 */
public interface IAssistDownloadCallback extends IInterface {

    void onDelete(long gameId, String pkgName, int errorCode) throws RemoteException;

    void onFailed(long gameId, String pkgName, int errorCode, long code, String errorType, String errorMsg) throws RemoteException;

    void onProgress(long gameId, String pkgName, int errorCode, float progress) throws RemoteException;

    void onStop(long gameId, String pkgName, int errorCode) throws RemoteException;

    void onSucceed(long gameId, String pkgName, String path, int errorCode) throws RemoteException;

    void onTaskEnd(long gameId, String pkgName) throws RemoteException;

    void onTaskStart(long gameId, String pkgName) throws RemoteException;

    abstract class Stub extends Binder implements IAssistDownloadCallback {

        private static final String DESCRIPTOR = "com.meta.box.assist.library.callback.IAssistDownloadCallback";

        static final int TRANSACTION_onDelete = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onFailed = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onProgress = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onStop = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onSucceed = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onTaskEnd = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onTaskStart = IBinder.FIRST_CALL_TRANSACTION + 6;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IAssistDownloadCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAssistDownloadCallback) {
                return (IAssistDownloadCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_onDelete || code > TRANSACTION_onTaskStart) {
                return super.onTransact(code, data, reply, flags);
            }
            // The read order of each case must match the matching Proxy method.
            data.enforceInterface(DESCRIPTOR);
            long gameId = data.readLong();
            String pkgName = data.readString();
            switch (code) {
                case TRANSACTION_onDelete:
                    onDelete(gameId, pkgName, data.readInt());
                    break;
                case TRANSACTION_onFailed: {
                    int errorCode = data.readInt();
                    long failCode = data.readLong();
                    String errorType = data.readString();
                    onFailed(gameId, pkgName, errorCode, failCode, errorType, data.readString());
                    break;
                }
                case TRANSACTION_onProgress: {
                    int errorCode = data.readInt();
                    onProgress(gameId, pkgName, errorCode, data.readFloat());
                    break;
                }
                case TRANSACTION_onStop:
                    onStop(gameId, pkgName, data.readInt());
                    break;
                case TRANSACTION_onSucceed: {
                    String path = data.readString();
                    onSucceed(gameId, pkgName, path, data.readInt());
                    break;
                }
                case TRANSACTION_onTaskEnd:
                    onTaskEnd(gameId, pkgName);
                    break;
                default:
                    onTaskStart(gameId, pkgName);
                    break;
            }
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IAssistDownloadCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel begin(long gameId, String pkgName) {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeLong(gameId);
                data.writeString(pkgName);
                return data;
            }

            private void send(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDelete(long gameId, String pkgName, int errorCode) throws RemoteException {
                Parcel data = begin(gameId, pkgName);
                data.writeInt(errorCode);
                send(TRANSACTION_onDelete, data);
            }

            @Override
            public void onFailed(long gameId, String pkgName, int errorCode, long code, String errorType, String errorMsg) throws RemoteException {
                Parcel data = begin(gameId, pkgName);
                data.writeInt(errorCode);
                data.writeLong(code);
                data.writeString(errorType);
                data.writeString(errorMsg);
                send(TRANSACTION_onFailed, data);
            }

            @Override
            public void onProgress(long gameId, String pkgName, int errorCode, float progress) throws RemoteException {
                Parcel data = begin(gameId, pkgName);
                data.writeInt(errorCode);
                data.writeFloat(progress);
                send(TRANSACTION_onProgress, data);
            }

            @Override
            public void onStop(long gameId, String pkgName, int errorCode) throws RemoteException {
                Parcel data = begin(gameId, pkgName);
                data.writeInt(errorCode);
                send(TRANSACTION_onStop, data);
            }

            @Override
            public void onSucceed(long gameId, String pkgName, String path, int errorCode) throws RemoteException {
                Parcel data = begin(gameId, pkgName);
                data.writeString(path);
                data.writeInt(errorCode);
                send(TRANSACTION_onSucceed, data);
            }

            @Override
            public void onTaskEnd(long gameId, String pkgName) throws RemoteException {
                send(TRANSACTION_onTaskEnd, begin(gameId, pkgName));
            }

            @Override
            public void onTaskStart(long gameId, String pkgName) throws RemoteException {
                send(TRANSACTION_onTaskStart, begin(gameId, pkgName));
            }
        }
    }
}
