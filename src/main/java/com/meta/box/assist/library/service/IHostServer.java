/*
 * Defines a Binder interface with one call, on(packageName, bundle), and the two sides that carry
 * it between processes. A caller gets an IHostServer from asInterface: the Stub itself when the
 * binder is a local object, otherwise a Proxy that writes the arguments into a Parcel and sends
 * transaction 1. On the receiving side, Stub.onTransact reads the arguments back in the same order
 * and calls on. Proxy falls back to a process-wide default implementation when the remote side
 * does not handle the transaction; that default is set once through setDefaultImpl.
 */
package com.meta.box.assist.library.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHostServer extends IInterface {

    void on(String packageName, Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IHostServer {

        /**
         * Interface token checked on both sides; the literals in asInterface, onTransact and Proxy
         * must stay identical to it, or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.meta.box.assist.library.service.IHostServer";

        /**
         * Transaction code for on; Proxy.on sends the literal 1, so the two must stay equal.
         */
        static final int TRANSACTION_on = 1;


        /**
         * Returns null for a null binder and the local object when queryLocalInterface finds one;
         * otherwise it wraps the binder in a new Proxy on every call.
         */
        public static IHostServer asInterface(IBinder ibinder) {
            if (ibinder == null) {
                return null;
            } else {
                IInterface iinterface = ibinder.queryLocalInterface("com.meta.box.assist.library.service.IHostServer");
                if (iinterface != null && iinterface instanceof IHostServer) {
                    return (IHostServer) iinterface;
                } else {
                    return new Proxy(ibinder);
                }
            }
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            String descriptor = "com.meta.box.assist.library.service.IHostServer";
            boolean flag = false;
            switch (code) {
            // It only replies with the descriptor and runs nothing.
            case INTERFACE_TRANSACTION:
                reply.writeString(descriptor);
                flag = true;
                break;

            case TRANSACTION_on:
                // Throws SecurityException if the caller's token is not this descriptor, before
                // any argument is read.
                data.enforceInterface(descriptor);
                String packageName = data.readString();
                Bundle bundle = null;
                // A leading int marks whether a Bundle follows: 0 leaves it null and any other
                // value makes the stub read one, matching the 1 or 0 that Proxy.on writes.
                if (0 != data.readInt()) {
                    bundle = Bundle.CREATOR.createFromParcel(data);
                }
                on(packageName, bundle);
                // Marks success in the reply so that the proxy's readException returns normally;
                // an exception thrown by on skips this and propagates out of onTransact.
                reply.writeNoException();
                flag = true;
                break;

            default:
                // Codes not handled here go to Binder's own handling, which returns false for
                // codes it does not know.
                flag = super.onTransact(code, data, reply, flags);
                break;
            }
            return flag;
        }

        /**
         * Client side used when the binder is not a local object; it holds only the remote binder.
         */
        public static class Proxy implements IHostServer {

            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder mRemote) {
                this.mRemote = mRemote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.meta.box.assist.library.service.IHostServer";
            }

            @Override
            public void on(String packageName, Bundle bundle) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.meta.box.assist.library.service.IHostServer");
                    data.writeString(packageName);
                    // The presence flag goes first so the stub can restore null; a non-null Bundle
                    // is flattened right after it.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make the call wait for the reply. If transact returns false and a
                    // default implementation is set, the call goes to that object locally;
                    // otherwise readException rethrows any exception the remote side recorded.
                    if (mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().on(packageName, bundle);
                    return;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Process-wide fallback shared by every Proxy, written by setDefaultImpl and read
             * through getDefaultImpl.
             */
            public static IHostServer sDefaultImpl;
        }

        /**
         * Registers this object under the descriptor so that queryLocalInterface finds it and
         * asInterface returns it without a Proxy.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Accepts only the first non-null value: a later call throws IllegalStateException once a
         * value is set, and null returns false and leaves the field unset.
         */
        public static boolean setDefaultImpl(IHostServer iHostServer) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (iHostServer != null) {
                Proxy.sDefaultImpl = iHostServer;
                return true;
            }
            return false;
        }

        public static IHostServer getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: on does nothing and asBinder returns null, so it can serve as a
     * default implementation.
     */
    class Default implements IHostServer {
        @Override
        public void on(String packageName, Bundle bundle) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
