package com.meta.ipc.internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meta.ipc.call.Call;
import com.meta.ipc.call.CallResult;

/**
 * Binder interface of the IPC server: it keeps the providers, event observers and call handlers
 * that the client processes register, and routes gets, emits and calls to them.
 */
public interface IIPCServer extends IInterface {

    void addCallHandler(String key, IIPCCallHandler handler, int priority) throws RemoteException;

    void addProvider(String key, IIPCInterface provider) throws RemoteException;

    CallResult call(Call call) throws RemoteException;

    void emit(String key, Bundle data) throws RemoteException;

    IIPCInterface get(String key) throws RemoteException;

    String[] getProviders() throws RemoteException;

    boolean isProviderAvailable(String key) throws RemoteException;

    void kill(int code) throws RemoteException;

    void off(String key, IIPCEventObserver observer) throws RemoteException;

    void on(String key, IIPCEventObserver observer) throws RemoteException;

    void registerClientCallBack(IIPCClientCallback callback) throws RemoteException;

    boolean removeCallHandler(String key, IIPCCallHandler handler) throws RemoteException;

    boolean removeProvider(String key) throws RemoteException;

    abstract class Stub extends Binder implements IIPCServer {
        private static final String DESCRIPTOR = "com.meta.ipc.internal.IIPCServer";
        static final int TRANSACTION_addCallHandler = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_addProvider = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_call = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_emit = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_get = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getProviders = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_isProviderAvailable = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_kill = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_off = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_on = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_registerClientCallBack = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_removeCallHandler = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_removeProvider = IBinder.FIRST_CALL_TRANSACTION + 12;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IIPCServer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IIPCServer) {
                return (IIPCServer) local;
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
            switch (code) {
                case TRANSACTION_addCallHandler: {
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    IIPCCallHandler handler = IIPCCallHandler.Stub.asInterface(data.readStrongBinder());
                    addCallHandler(key, handler, data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addProvider: {
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    addProvider(key, IIPCInterface.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_call: {
                    data.enforceInterface(DESCRIPTOR);
                    Call arg = data.readInt() != 0 ? Call.CREATOR.createFromParcel(data) : null;
                    CallResult result = call(arg);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_emit: {
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    Bundle arg = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    emit(key, arg);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_get: {
                    data.enforceInterface(DESCRIPTOR);
                    IIPCInterface result = get(data.readString());
                    reply.writeNoException();
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getProviders: {
                    data.enforceInterface(DESCRIPTOR);
                    String[] result = getProviders();
                    reply.writeNoException();
                    reply.writeStringArray(result);
                    return true;
                }
                case TRANSACTION_isProviderAvailable: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isProviderAvailable(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_kill: {
                    data.enforceInterface(DESCRIPTOR);
                    kill(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_off: {
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    off(key, IIPCEventObserver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_on: {
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    on(key, IIPCEventObserver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerClientCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    registerClientCallBack(IIPCClientCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeCallHandler: {
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    boolean result = removeCallHandler(key, IIPCCallHandler.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_removeProvider: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = removeProvider(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IIPCServer {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private Parcel transact(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RuntimeException | RemoteException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private static Parcel obtain() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private static IBinder binderOf(IInterface value) {
                return value != null ? value.asBinder() : null;
            }

            @Override
            public void addCallHandler(String key, IIPCCallHandler handler, int priority) throws RemoteException {
                Parcel data = obtain();
                data.writeString(key);
                data.writeStrongBinder(binderOf(handler));
                data.writeInt(priority);
                transact(TRANSACTION_addCallHandler, data).recycle();
            }

            @Override
            public void addProvider(String key, IIPCInterface provider) throws RemoteException {
                Parcel data = obtain();
                data.writeString(key);
                data.writeStrongBinder(binderOf(provider));
                transact(TRANSACTION_addProvider, data).recycle();
            }

            @Override
            public CallResult call(Call call) throws RemoteException {
                Parcel data = obtain();
                if (call != null) {
                    data.writeInt(1);
                    call.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                Parcel reply = transact(TRANSACTION_call, data);
                try {
                    return reply.readInt() != 0 ? CallResult.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void emit(String key, Bundle bundle) throws RemoteException {
                Parcel data = obtain();
                data.writeString(key);
                if (bundle != null) {
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                transact(TRANSACTION_emit, data).recycle();
            }

            @Override
            public IIPCInterface get(String key) throws RemoteException {
                Parcel data = obtain();
                data.writeString(key);
                Parcel reply = transact(TRANSACTION_get, data);
                try {
                    return IIPCInterface.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String[] getProviders() throws RemoteException {
                Parcel reply = transact(TRANSACTION_getProviders, obtain());
                try {
                    return reply.createStringArray();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean isProviderAvailable(String key) throws RemoteException {
                Parcel data = obtain();
                data.writeString(key);
                Parcel reply = transact(TRANSACTION_isProviderAvailable, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void kill(int code) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(code);
                transact(TRANSACTION_kill, data).recycle();
            }

            @Override
            public void off(String key, IIPCEventObserver observer) throws RemoteException {
                Parcel data = obtain();
                data.writeString(key);
                data.writeStrongBinder(binderOf(observer));
                transact(TRANSACTION_off, data).recycle();
            }

            @Override
            public void on(String key, IIPCEventObserver observer) throws RemoteException {
                Parcel data = obtain();
                data.writeString(key);
                data.writeStrongBinder(binderOf(observer));
                transact(TRANSACTION_on, data).recycle();
            }

            @Override
            public void registerClientCallBack(IIPCClientCallback callback) throws RemoteException {
                Parcel data = obtain();
                data.writeStrongBinder(binderOf(callback));
                transact(TRANSACTION_registerClientCallBack, data).recycle();
            }

            @Override
            public boolean removeCallHandler(String key, IIPCCallHandler handler) throws RemoteException {
                Parcel data = obtain();
                data.writeString(key);
                data.writeStrongBinder(binderOf(handler));
                Parcel reply = transact(TRANSACTION_removeCallHandler, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean removeProvider(String key) throws RemoteException {
                Parcel data = obtain();
                data.writeString(key);
                Parcel reply = transact(TRANSACTION_removeProvider, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
