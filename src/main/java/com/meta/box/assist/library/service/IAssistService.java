/*
 * Defines a Binder contract for downloading, installing, uninstalling and measuring games and
 * apps, and supplies both ends of it: Stub is extended by the service side, and Proxy is used by a
 * client that holds a remote IBinder. A client gets an IAssistService from Stub.asInterface, which
 * returns the local object when caller and service share a process and wraps the binder in a Proxy
 * otherwise. Each Proxy method writes the interface token and its arguments into a Parcel in a
 * fixed order, sends them under a transaction code, then reads an exception marker and the result.
 * Stub.onTransact reads the same fields in the same order and calls the concrete method. A
 * process-wide default implementation, installed once through Stub.setDefaultImpl, answers calls
 * whose code the remote side reports as unhandled, and Default gives every method an empty result.
 */
package com.meta.box.assist.library.service;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.meta.box.assist.library.callback.IAssistCallback;
import com.meta.box.assist.library.callback.IAssistDownloadCallback;
import com.meta.box.assist.library.model.VAppData;
import com.meta.box.assist.library.model.VResData;

import java.util.List;

/**
 * Every method declares RemoteException so that one set of signatures serves both a local
 * implementation and the Proxy, whose transact can fail when crossing processes.
 */
public interface IAssistService extends IInterface {

    /**
     * Both data objects may be null, because each is sent behind its own presence flag. The
     * priority int is passed through with no range check on either side.
     */
    boolean startDownload(VAppData appData, VResData resData, int priority) throws RemoteException;

    /**
     * Travels as the string followed by the long. The Proxy fills the same two slots under the
     * parameter name tag.
     */
    boolean stopDownload(String packageName, long gameId) throws RemoteException;

    boolean stopDownloadAll() throws RemoteException;

    /**
     * The boolean travels as the int 1 or 0. The provider travels as a strong binder reference,
     * which the service turns back into an IHostServer through IHostServer.Stub.asInterface.
     */
    boolean addHostServer(int userId, String tag, boolean initList, IHostServer provider) throws RemoteException;

    /**
     * Same wire layout as addHostServer: int, string, 1/0 flag, then the callback as a binder
     * reference.
     */
    boolean addDownloadCallback(int userId, String tag, boolean initList, IAssistDownloadCallback callback) throws RemoteException;

    /**
     * The deleteData flag is sent as the int 1 or 0 after the package string.
     */
    boolean uninstallApp(String packageName, boolean deleteData) throws RemoteException;

    boolean uninstallGame(String packageName, long gameId) throws RemoteException;

    /**
     * Carries only the 1/0 flag; no package is named, so the call applies to whatever set the
     * service treats as all.
     */
    boolean uninstallAllApp(boolean deleteData) throws RemoteException;

    /**
     * The three delete calls that start here share the layout string then long. A swapped
     * transaction code would therefore still parse cleanly and run a different deletion.
     */
    boolean deleteAllGameFile(String packageName, long gameId) throws RemoteException;

    boolean deleteGameApkFile(String packageName, long gameId) throws RemoteException;

    boolean deleteGameDataFile(String packageName, long gameId) throws RemoteException;

    boolean deleteAppData(String packageName) throws RemoteException;

    boolean deleteAllAppData() throws RemoteException;

    boolean isInstalled(String packageName) throws RemoteException;

    /**
     * The list travels through writeStringList and createStringArrayList, so a null list on the
     * service side comes back as null rather than empty.
     */
    List<String> getAllInstalledList() throws RemoteException;

    /**
     * Only the path string crosses the boundary, not the file contents, so the service process
     * must be able to open that path itself.
     */
    boolean installUpdate(String packageName, long gameId, String filePath, IAssistCallback callback) throws RemoteException;

    /**
     * The Uri is optional: a 0 flag on the wire makes the service receive null.
     */
    boolean installByUri(String packageName, long gameId, Uri fileUri, IAssistCallback callback) throws RemoteException;

    /**
     * The three size queries share one layout. Each returns the raw long the service wrote, with
     * no unit conversion on either side.
     */
    long getGameAllUseSize(String packageName, long gameId) throws RemoteException;

    long getGameApkUseSize(String packageName, long gameId) throws RemoteException;

    long getGameDataUseSize(String packageName, long gameId) throws RemoteException;

    /**
     * Travels through writeString and readString, so a null hash on the service side reaches the
     * client as null.
     */
    String getApkHash(String packageName) throws RemoteException;

    /**
     * Generic entry point: a method string, an int, a second string and an optional Bundle go in,
     * and an optional Bundle comes back, each Bundle behind a presence flag.
     */
    Bundle call(String method, int uid, String packageName, Bundle extras) throws RemoteException;

    /**
     * Service-side base class. Because it is itself a Binder, a subclass instance can be returned
     * from a bound service, and onTransact unpacks each incoming request into a call on the
     * abstract methods.
     */
    abstract class Stub extends Binder implements IAssistService {
        /**
         * Written first into every request by writeInterfaceToken, and checked by enforceInterface
         * before any argument is read. It also answers INTERFACE_TRANSACTION and is the key for
         * attachInterface and queryLocalInterface, so both ends must use exactly this string.
         */
        private static final String DESCRIPTOR = "com.meta.box.assist.library.service.IAssistService";
        /**
         * Codes start at FIRST_CALL_TRANSACTION, which is 1, so addHostServer is 1, startDownload
         * 2, and so on up to call at 22. They are numbered in a different order from the method
         * declarations, and only these values matter on the wire. Client and service must agree on
         * every code, or a request is dispatched to the wrong method.
         */
        static final int TRANSACTION_addHostServer = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_startDownload = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_stopDownload = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_stopDownloadAll = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_addDownloadCallback = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_uninstallApp = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_uninstallGame = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_uninstallAllApp = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_deleteAllGameFile = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_deleteGameApkFile = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_deleteGameDataFile = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_deleteAppData = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_deleteAllAppData = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_isInstalled = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getAllInstalledList = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_installUpdate = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_installByUri = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_getGameAllUseSize = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_getGameApkUseSize = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_getGameDataUseSize = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_getApkHash = IBinder.FIRST_CALL_TRANSACTION + 20;
        /**
         * Highest code in use. Any new code should go after it so that the existing numbers stay
         * stable for peers built against this table.
         */
        static final int TRANSACTION_call = IBinder.FIRST_CALL_TRANSACTION + 21;

        /**
         * Registers this object under DESCRIPTOR, so that queryLocalInterface in asInterface can
         * find it when the caller lives in the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface is an IAssistService is
         * returned as that same object, so calls become direct Java calls with no parceling. Any
         * other binder is wrapped in a new Proxy.
         */
        public static IAssistService asInterface(IBinder iBinder) {
            if (iBinder == null) return null;
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IAssistService) {
                return (IAssistService) iInterface;
            }
            // A new Proxy is created on each call; callers that make many calls should keep the
            // returned object instead of converting again.
            return new Stub.Proxy(iBinder);
        }

        /**
         * Reads the static slot held on Proxy, which every Proxy instance consults when a
         * transaction goes unhandled.
         */
        public static IAssistService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Succeeds at most once. Once a non-null implementation is installed, any later call
         * throws IllegalStateException. Passing null returns false and leaves the slot empty, so a
         * later call can still install one.
         */
        public static boolean setDefaultImpl(IAssistService impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * The Stub is its own Binder, so this is what gets handed to clients and what
         * writeStrongBinder sends.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches on the transaction code. Each case checks the token, reads the arguments in
         * exactly the order the matching Proxy method wrote them, calls the implementation, and
         * writes a no-exception marker followed by the result. Returning true tells Binder the
         * code was handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the framework's descriptor query and is answered in the
            // else branch without a token check.
            if (code != INTERFACE_TRANSACTION) {
                boolean _result;
                switch (code) {
                    case TRANSACTION_addHostServer: {
                        data.enforceInterface(DESCRIPTOR);
                        // Java evaluates arguments left to right, so the int, string, flag int and
                        // binder are read in the order Proxy.addHostServer wrote them. Reordering
                        // these reads without changing the proxy would misread the parcel.
                        _result = this.addHostServer(data.readInt(), data.readString(), data.readInt() != 0, IHostServer.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        // Booleans are encoded as 1 or 0, and the Proxy decodes any non-zero int
                        // as true.
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    }
                    case TRANSACTION_startDownload: {
                        data.enforceInterface(DESCRIPTOR);
                        // Each optional object is preceded by a flag: 0 means null and nothing
                        // follows, otherwise the object's fields follow and its CREATOR rebuilds
                        // it. The app data must be read before the resource data because that is
                        // the write order.
                        VAppData apkData2 = data.readInt() != 0 ? VAppData.CREATOR.createFromParcel(data) : null;
                        VResData resData2 = data.readInt() != 0 ? VResData.CREATOR.createFromParcel(data) : null;
                        // Priority is read last, after both optional objects, matching the Proxy's
                        // write order.
                        _result = this.startDownload(apkData2, resData2, data.readInt());
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    }
                    case TRANSACTION_stopDownload: {
                        data.enforceInterface(DESCRIPTOR);
                        // String first, then long, the same layout used by uninstallGame and the
                        // three delete cases.
                        _result = this.stopDownload(data.readString(), data.readLong());
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    }
                    case TRANSACTION_stopDownloadAll: {
                        data.enforceInterface(DESCRIPTOR);
                        _result = this.stopDownloadAll();
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    }
                    case TRANSACTION_addDownloadCallback: {
                        data.enforceInterface(DESCRIPTOR);
                        // Same layout as addHostServer, except that the trailing binder is
                        // converted with IAssistDownloadCallback.Stub.asInterface.
                        _result = this.addDownloadCallback(data.readInt(), data.readString(), data.readInt() != 0, IAssistDownloadCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    }
                    case TRANSACTION_uninstallApp: {
                        data.enforceInterface(DESCRIPTOR);
                        // Any non-zero flag int counts as true for deleteData.
                        _result = this.uninstallApp(data.readString(), data.readInt() != 0);
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    }
                    case TRANSACTION_uninstallGame: {
                        data.enforceInterface(DESCRIPTOR);
                        _result = this.uninstallGame(data.readString(), data.readLong());
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    }
                    case TRANSACTION_uninstallAllApp: {
                        data.enforceInterface(DESCRIPTOR);
                        // The only argument is the 1/0 flag for deleteData.
                        _result = this.uninstallAllApp(data.readInt() != 0);
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    }
                    case TRANSACTION_deleteAllGameFile: {
                        data.enforceInterface(DESCRIPTOR);
                        _result = this.deleteAllGameFile(data.readString(), data.readLong());
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    }
                    case TRANSACTION_deleteGameApkFile: {
                        data.enforceInterface(DESCRIPTOR);
                        _result = this.deleteGameApkFile(data.readString(), data.readLong());
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    }
                    case TRANSACTION_deleteGameDataFile: {
                        data.enforceInterface(DESCRIPTOR);
                        _result = this.deleteGameDataFile(data.readString(), data.readLong());
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    }
                    case TRANSACTION_deleteAppData: {
                        data.enforceInterface(DESCRIPTOR);
                        _result = this.deleteAppData(data.readString());
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    }
                    case TRANSACTION_deleteAllAppData: {
                        data.enforceInterface(DESCRIPTOR);
                        _result = this.deleteAllAppData();
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    }
                    case TRANSACTION_isInstalled: {
                        data.enforceInterface(DESCRIPTOR);
                        // A single string argument, answered with a 1/0 int.
                        _result = this.isInstalled(data.readString());
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    }
                    case TRANSACTION_getAllInstalledList: {
                        data.enforceInterface(DESCRIPTOR);
                        // The list result needs no presence flag, because writeStringList encodes
                        // a null list itself.
                        List<String> _list = this.getAllInstalledList();
                        reply.writeNoException();
                        reply.writeStringList(_list);
                        return true;
                    }
                    case TRANSACTION_installUpdate: {
                        data.enforceInterface(DESCRIPTOR);
                        // Reads string, long, string, then binder. The two strings are told apart
                        // only by position, so package name and file path must not be swapped on
                        // either side.
                        _result = this.installUpdate(data.readString(), data.readLong(), data.readString(), IAssistCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    }
                    case TRANSACTION_installByUri: {
                        data.enforceInterface(DESCRIPTOR);
                        // The Uri sits behind its flag between the long and the callback binder,
                        // mirroring Proxy.installByUri.
                        _result = this.installByUri(data.readString(), data.readLong(), data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null, IAssistCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    }
                    case TRANSACTION_getGameAllUseSize: {
                        data.enforceInterface(DESCRIPTOR);
                        // Size results are written as a bare long, with no flag.
                        long useSize = this.getGameAllUseSize(data.readString(), data.readLong());
                        reply.writeNoException();
                        reply.writeLong(useSize);
                        return true;
                    }
                    case TRANSACTION_getGameApkUseSize: {
                        data.enforceInterface(DESCRIPTOR);
                        long useSize = this.getGameApkUseSize(data.readString(), data.readLong());
                        reply.writeNoException();
                        reply.writeLong(useSize);
                        return true;
                    }
                    case TRANSACTION_getGameDataUseSize: {
                        data.enforceInterface(DESCRIPTOR);
                        long useSize = this.getGameDataUseSize(data.readString(), data.readLong());
                        reply.writeNoException();
                        reply.writeLong(useSize);
                        return true;
                    }
                    case TRANSACTION_getApkHash: {
                        data.enforceInterface(DESCRIPTOR);
                        // The hash string is written even when null, since writeString encodes
                        // null itself.
                        String apkHash = this.getApkHash(data.readString());
                        reply.writeNoException();
                        reply.writeString(apkHash);
                        return true;
                    }
                    case TRANSACTION_call: {
                        data.enforceInterface(DESCRIPTOR);
                        // Reads the method string, the int, the second string, then the optional
                        // Bundle behind its flag.
                        Bundle callResult = this.call(data.readString(), data.readInt(), data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        // A null result is sent as a 0 flag with nothing after it. Otherwise a 1
                        // flag precedes the Bundle contents, written with
                        // PARCELABLE_WRITE_RETURN_VALUE because it is a return value.
                        if (callResult != null) {
                            reply.writeInt(1);
                            callResult.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                }
            } else {
                // Replies with the descriptor so the caller can learn which interface this binder
                // implements.
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes not matched by any case, including ones newer than this table, are handed to
            // Binder.onTransact.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side bound to one remote binder. Every method follows the same steps: obtain two
         * Parcels, write the token and arguments, transact with flags 0, which is a two-way call
         * that blocks until the reply arrives, and decode the reply. The finally block recycles
         * both Parcels on every path, including when an exception is rethrown, so the result must
         * be fully read before the method returns.
         */
        public static class Proxy implements IAssistService {
            /**
             * Static, so it is shared by every Proxy in the process. It is consulted only when
             * transact returns false, and set through Stub.setDefaultImpl.
             */
            public static IAssistService sDefaultImpl;
            /**
             * The remote binder that every transaction in this Proxy goes through.
             */
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this, so passing a Proxy through
                // writeStrongBinder forwards the original service binder.
                return this.mRemote;
            }

            /**
             * Returns the same token that every method writes first.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Wire layout: token, app-data flag and contents, res-data flag and contents, then
             * priority.
             */
            public boolean startDownload(VAppData appData, VResData resData, int priority) throws RemoteException {
                boolean success = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come first because the service's enforceInterface reads it
                    // before anything else.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null object is sent as a lone 0, which the service turns back into null.
                    if (appData != null) {
                        _data.writeInt(1);
                        appData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (resData != null) {
                        _data.writeInt(1);
                        resData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(priority);
                    // If transact returns false, meaning the remote side did not handle this code,
                    // and a default implementation is registered, the call is answered locally
                    // with the original arguments. Otherwise the reply is decoded.
                    if (!this.mRemote.transact(TRANSACTION_startDownload, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().startDownload(appData, resData, priority);
                    } else {
                        // readException rethrows any exception the service reported. If none was
                        // reported, the next int is the 1/0 result.
                        _reply.readException();
                        success = _reply.readInt() != 0;
                        return success;
                    }
                } finally {
                    // Runs after the return value has been computed, so recycling cannot disturb
                    // the result.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the string then the long, in the order the service reads them.
             */
            public boolean stopDownload(String tag, long gameId) throws RemoteException {
                boolean success = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    _data.writeLong(gameId);
                    if (!this.mRemote.transact(TRANSACTION_stopDownload, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().stopDownload(tag, gameId);
                    } else {
                        _reply.readException();
                        success = _reply.readInt() != 0;
                        return success;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only the token is sent; the reply carries the 1/0 result.
             */
            public boolean stopDownloadAll() throws RemoteException {
                boolean success = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(TRANSACTION_stopDownloadAll, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().stopDownloadAll();
                    } else {
                        _reply.readException();
                        success = _reply.readInt() != 0;
                        return success;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The fastDownload argument fills the slot the interface declares as initList. It is
             * sent as 1 or 0 and read back as a non-zero test.
             */
            public boolean addHostServer(int userId, String tag, boolean fastDownload, IHostServer provider) throws RemoteException {
                boolean success = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(tag);
                    _data.writeInt(fastDownload ? 1 : 0);
                    // A null provider is sent as a null binder reference rather than being
                    // skipped, so the service's read order stays the same.
                    IBinder binder = null;
                    if (provider != null) {
                        binder = provider.asBinder();
                    }
                    _data.writeStrongBinder(binder);
                    if (!this.mRemote.transact(TRANSACTION_addHostServer, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        // The fallback receives the provider object itself, not its binder.
                        return Stub.getDefaultImpl().addHostServer(userId, tag, fastDownload, provider);
                    } else {
                        _reply.readException();
                        success = _reply.readInt() != 0;
                        return success;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as addHostServer: int, string, 1/0 flag, then the callback's binder or
             * null.
             */
            public boolean addDownloadCallback(int userId, String tag, boolean fastDownload, IAssistDownloadCallback callback) throws RemoteException {
                boolean success = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(tag);
                    _data.writeInt(fastDownload ? 1 : 0);
                    IBinder binder = null;
                    if (callback != null) {
                        binder = callback.asBinder();
                    }
                    _data.writeStrongBinder(binder);
                    if (!this.mRemote.transact(TRANSACTION_addDownloadCallback, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addDownloadCallback(userId, tag, fastDownload, callback);
                    } else {
                        _reply.readException();
                        success = _reply.readInt() != 0;
                        return success;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Wire layout: package string, then deleteData as 1 or 0.
             */
            public boolean uninstallApp(String packageName, boolean deleteData) throws RemoteException {
                boolean success = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(deleteData ? 1 : 0);
                    if (!this.mRemote.transact(TRANSACTION_uninstallApp, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().uninstallApp(packageName, deleteData);
                    } else {
                        _reply.readException();
                        success = _reply.readInt() != 0;
                        return success;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Wire layout: string then long, identical to stopDownload apart from the transaction
             * code.
             */
            public boolean uninstallGame(String tag, long gameId) throws RemoteException {
                boolean success = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    _data.writeLong(gameId);
                    if (!this.mRemote.transact(TRANSACTION_uninstallGame, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().uninstallGame(tag, gameId);
                    } else {
                        _reply.readException();
                        success = _reply.readInt() != 0;
                        return success;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Wire layout: deleteData as 1 or 0 and nothing else.
             */
            public boolean uninstallAllApp(boolean deleteData) throws RemoteException {
                boolean success = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(deleteData ? 1 : 0);
                    if (!this.mRemote.transact(TRANSACTION_uninstallAllApp, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().uninstallAllApp(deleteData);
                    } else {
                        _reply.readException();
                        success = _reply.readInt() != 0;
                        return success;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * String then long. The layout is identical for the APK and data variants below, so
             * only the code selects which deletion runs.
             */
            public boolean deleteAllGameFile(String packageName, long gameId) throws RemoteException {
                boolean success = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeLong(gameId);
                    if (!this.mRemote.transact(TRANSACTION_deleteAllGameFile, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().deleteAllGameFile(packageName, gameId);
                    } else {
                        _reply.readException();
                        success = _reply.readInt() != 0;
                        return success;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same string-then-long layout as deleteAllGameFile, under its own code.
             */
            public boolean deleteGameApkFile(String packageName, long gameId) throws RemoteException {
                boolean success = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeLong(gameId);
                    if (!this.mRemote.transact(TRANSACTION_deleteGameApkFile, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().deleteGameApkFile(packageName, gameId);
                    } else {
                        _reply.readException();
                        success = _reply.readInt() != 0;
                        return success;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same string-then-long layout, under its own code.
             */
            public boolean deleteGameDataFile(String packageName, long gameId) throws RemoteException {
                boolean success = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeLong(gameId);
                    if (!this.mRemote.transact(TRANSACTION_deleteGameDataFile, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().deleteGameDataFile(packageName, gameId);
                    } else {
                        _reply.readException();
                        success = _reply.readInt() != 0;
                        return success;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * A single package string after the token.
             */
            public boolean deleteAppData(String packageName) throws RemoteException {
                boolean success = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    if (!this.mRemote.transact(TRANSACTION_deleteAppData, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().deleteAppData(packageName);
                    } else {
                        _reply.readException();
                        success = _reply.readInt() != 0;
                        return success;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only the token is sent.
             */
            public boolean deleteAllAppData() throws RemoteException {
                boolean success = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(TRANSACTION_deleteAllAppData, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().deleteAllAppData();
                    } else {
                        _reply.readException();
                        success = _reply.readInt() != 0;
                        return success;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * A single string is sent, and a non-zero reply int means true.
             */
            public boolean isInstalled(String tag) throws RemoteException {
                boolean success = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    if (!this.mRemote.transact(TRANSACTION_isInstalled, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isInstalled(tag);
                    } else {
                        _reply.readException();
                        success = _reply.readInt() != 0;
                        return success;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * No arguments. The reply is decoded into a new ArrayList, or null if the service
             * wrote a null list.
             */
            public List<String> getAllInstalledList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(TRANSACTION_getAllInstalledList, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAllInstalledList();
                    } else {
                        _reply.readException();
                        return _reply.createStringArrayList();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Wire layout: package string, long, file path string, then the callback binder or
             * null.
             */
            public boolean installUpdate(String packageName, long gameId, String filePath, IAssistCallback callback) throws RemoteException {
                boolean success = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeLong(gameId);
                    // The path is sent as text, so it must be meaningful in the service's process.
                    _data.writeString(filePath);
                    IBinder binder = null;
                    if (callback != null) {
                        binder = callback.asBinder();
                    }
                    _data.writeStrongBinder(binder);
                    if (!this.mRemote.transact(TRANSACTION_installUpdate, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().installUpdate(packageName, gameId, filePath, callback);
                    } else {
                        _reply.readException();
                        success = _reply.readInt() != 0;
                        return success;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Wire layout: package string, long, Uri flag and contents, then the callback binder
             * or null.
             */
            public boolean installByUri(String packageName, long gameId, Uri fileUri, IAssistCallback callback) throws RemoteException {
                boolean success = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeLong(gameId);
                    // The Uri is parceled inline behind a 1 flag; a null Uri is sent as a lone 0.
                    if (fileUri != null) {
                        _data.writeInt(1);
                        fileUri.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    IBinder binder = null;
                    if (callback != null) {
                        binder = callback.asBinder();
                    }
                    _data.writeStrongBinder(binder);
                    if (!this.mRemote.transact(TRANSACTION_installByUri, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().installByUri(packageName, gameId, fileUri, callback);
                    } else {
                        _reply.readException();
                        success = _reply.readInt() != 0;
                        return success;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Wire layout: string then long. The reply carries a single long after the exception
             * marker.
             */
            public long getGameAllUseSize(String packageName, long gameId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeLong(gameId);
                    if (!this.mRemote.transact(TRANSACTION_getGameAllUseSize, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getGameAllUseSize(packageName, gameId);
                    } else {
                        _reply.readException();
                        return _reply.readLong();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout and reply shape as getGameAllUseSize, under its own code.
             */
            public long getGameApkUseSize(String packageName, long gameId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeLong(gameId);
                    if (!this.mRemote.transact(TRANSACTION_getGameApkUseSize, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getGameApkUseSize(packageName, gameId);
                    } else {
                        _reply.readException();
                        return _reply.readLong();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout and reply shape as the other size queries, under its own code.
             */
            public long getGameDataUseSize(String packageName, long gameId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeLong(gameId);
                    if (!this.mRemote.transact(TRANSACTION_getGameDataUseSize, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getGameDataUseSize(packageName, gameId);
                    } else {
                        _reply.readException();
                        return _reply.readLong();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * A single string is sent, and the reply is a string that may be null.
             */
            public String getApkHash(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    if (!this.mRemote.transact(TRANSACTION_getApkHash, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getApkHash(packageName);
                    } else {
                        _reply.readException();
                        return _reply.readString();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The third parameter is named arg here and packageName in the interface; it is sent
             * as given in the fourth slot after method and uid.
             */
            public Bundle call(String method, int uid, String arg, Bundle extras) throws RemoteException {
                Bundle result = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(method);
                    _data.writeInt(uid);
                    _data.writeString(arg);
                    // The extras Bundle follows a presence flag, with 0 meaning null.
                    if (extras != null) {
                        _data.writeInt(1);
                        extras.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.mRemote.transact(TRANSACTION_call, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().call(method, uid, arg, extras);
                    } else {
                        _reply.readException();
                        // A 0 flag leaves the result null. Otherwise the Bundle is rebuilt from
                        // the reply through its CREATOR.
                        if (_reply.readInt() != 0) {
                            result = Bundle.CREATOR.createFromParcel(_reply);
                        }
                        return result;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Implements every method with no work: false for each boolean, 0 for each size, and null for
     * the list, hash, Bundle and binder. As a concrete class it can be extended to override only
     * some calls, or installed through setDefaultImpl so that unhandled transactions return these
     * values.
     */
    class Default implements IAssistService {
        @Override
        public boolean startDownload(VAppData appData, VResData resData, int priority) throws RemoteException {
            return false;
        }

        @Override
        public boolean stopDownload(String packageName, long gameId) throws RemoteException {
            return false;
        }

        @Override
        public boolean stopDownloadAll() throws RemoteException {
            return false;
        }

        @Override
        public boolean addHostServer(int userId, String tag, boolean initList, IHostServer provider) throws RemoteException {
            return false;
        }

        @Override
        public boolean addDownloadCallback(int userId, String tag, boolean initList, IAssistDownloadCallback callback) throws RemoteException {
            return false;
        }

        @Override
        public boolean uninstallApp(String packageName, boolean deleteData) throws RemoteException {
            return false;
        }

        @Override
        public boolean uninstallGame(String packageName, long gameId) throws RemoteException {
            return false;
        }

        @Override
        public boolean uninstallAllApp(boolean deleteData) throws RemoteException {
            return false;
        }

        @Override
        public boolean deleteAllGameFile(String packageName, long gameId) throws RemoteException {
            return false;
        }

        @Override
        public boolean deleteGameApkFile(String packageName, long gameId) throws RemoteException {
            return false;
        }

        @Override
        public boolean deleteGameDataFile(String packageName, long gameId) throws RemoteException {
            return false;
        }

        @Override
        public boolean deleteAppData(String packageName) throws RemoteException {
            return false;
        }

        @Override
        public boolean deleteAllAppData() throws RemoteException {
            return false;
        }

        @Override
        public boolean isInstalled(String packageName) throws RemoteException {
            return false;
        }

        @Override
        public List<String> getAllInstalledList() throws RemoteException {
            // Null rather than an empty list, so callers reaching this path must check for null.
            return null;
        }

        @Override
        public boolean installUpdate(String packageName, long gameId, String filePath, IAssistCallback callback) throws RemoteException {
            return false;
        }

        @Override
        public boolean installByUri(String packageName, long gameId, Uri fileUri, IAssistCallback callback) throws RemoteException {
            return false;
        }

        @Override
        public long getGameAllUseSize(String packageName, long gameId) throws RemoteException {
            return 0L;
        }

        @Override
        public long getGameApkUseSize(String packageName, long gameId) throws RemoteException {
            return 0L;
        }

        @Override
        public long getGameDataUseSize(String packageName, long gameId) throws RemoteException {
            return 0L;
        }

        @Override
        public String getApkHash(String packageName) throws RemoteException {
            // Null hash, the same value a null string would produce after crossing the wire.
            return null;
        }

        @Override
        public Bundle call(String method, int uid, String packageName, Bundle extras) throws RemoteException {
            // No result Bundle, matching the 0 flag the service writes when call returns null.
            return null;
        }

        @Override
        public IBinder asBinder() {
            // No Binder backs this implementation, so it cannot receive transactions from another
            // process.
            return null;
        }
    }
}
