/*
 * Binder service that brokers three kinds of cross-process traffic: named providers looked up by
 * key, prioritized call handlers tried in turn for a Call, and event observers notified by emit.
 * Each registry is a RemoteCallbackList, so entries from processes that die are dropped, and a
 * provider's death also sends an unavailable notice to every registered client callback. Each read
 * walks a registry between beginBroadcast and finishBroadcast while holding a lock on that
 * registry. finishBroadcast always sits in a finally block because a second beginBroadcast on an
 * unfinished list throws.
 */
package com.meta.ipc.server;

import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.meta.ipc.call.Call;
import com.meta.ipc.call.CallResult;
import com.meta.ipc.internal.IIPCCallHandler;
import com.meta.ipc.internal.IIPCClientCallback;
import com.meta.ipc.internal.IIPCEventObserver;
import com.meta.ipc.internal.IIPCInterface;
import com.meta.ipc.internal.IIPCServer;
import com.meta.ipc.util.Logger;
import com.meta.ipc.util.SortableRemoteCallbackList;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Comparator;
import java.util.Map;

@SuppressWarnings("all")
class IPCServer extends IIPCServer.Stub {

    private static final String TAG = "Meta-IPC-Server";

    /**
     * Single shared instance; the constructor is private, so every registration and lookup goes
     * through these same registries.
     */
    public static final IPCServer INSTANCE = new IPCServer();

    /**
     * Passed to each per-key handler list so its items can be ordered by their Integer priority
     * cookie.
     */
    private static final Comparator<SortableRemoteCallbackList.CallBackCookieItem<IIPCCallHandler, Integer>> CALL_HANDLER_COMPARATOR = new CookieComparator();

    /**
     * Client callbacks, each registered with the calling pid as cookie, which receive provider
     * available and unavailable notices.
     */
    private final RemoteCallbackList<IIPCClientCallback> mClients = new RemoteCallbackList<>();

    /**
     * Observer lists per event key, created lazily by on; keys are never removed from the map,
     * only observers from the lists.
     */
    private final Map<String, RemoteCallbackList<IIPCEventObserver>> mObservers = new ConcurrentHashMap<>();

    /**
     * Providers, each registered with its key as cookie; lookups match on the cookie rather than a
     * map key, so finding a provider is a linear scan.
     */
    private final ProviderCallbackList mProviders = new ProviderCallbackList();

    /**
     * Handler lists per call key, created lazily by addCallHandler, each storing a handler's
     * priority as its item cookie.
     */
    private final Map<String, SortableRemoteCallbackList<IIPCCallHandler, Integer>> mCallHandlers = new ConcurrentHashMap<>();

    private IPCServer() {
    }

    // Orders call handlers by the priority stored as their cookie.
    public static int compareByCookie(SortableRemoteCallbackList.CallBackCookieItem first,
            SortableRemoteCallbackList.CallBackCookieItem second) {
        // Example: cookies 1 and 5 give a negative result, so the item with cookie 1 sorts before
        // the one with 5; a null cookie would throw when unboxed.
        return Integer.compare((Integer) first.getCookie(), (Integer) second.getCookie());
    }

    public final class ProviderCallbackList extends RemoteCallbackList {

        /**
         * Invoked by RemoteCallbackList when a registered provider's binder dies; the cookie is
         * the key given to addProvider, so clients are told that key is gone.
         */
        @Override
        public final void onCallbackDied(IInterface iInterface, Object cookie) {
            super.onCallbackDied((IIPCInterface) iInterface, cookie);
            final String key = (String) cookie;
            notifyClientProviderUnavailable(key);
        }
    }

    private void notifyClientProviderAvailable(String key) {
        synchronized (mClients) {
            // beginBroadcast snapshots the live callbacks; count is the snapshot size, and indexes
            // below it stay valid until finishBroadcast.
            final int count = mClients.beginBroadcast();
            try {
                for (int index = 0; index < count; index++) {
                    try {
                        // A failure to reach one client is logged and the loop moves on, so the
                        // remaining clients still get the notice.
                        mClients.getBroadcastItem(index).onProviderAvailable(key);
                    } catch (RemoteException e) {
                        Logger.w(TAG, String.format("Failed to notify client provider available key:%s", key), e);
                    }
                }
            } finally {
                mClients.finishBroadcast();
            }
        }
    }

    private void notifyClientProviderUnavailable(String key) {
        synchronized (mClients) {
            final int count = mClients.beginBroadcast();
            try {
                for (int index = 0; index < count; index++) {
                    try {
                        mClients.getBroadcastItem(index).onProviderUnAvailable(key);
                    } catch (RemoteException e) {
                        Logger.e(TAG, "Failed to notify client provider unavailable", e);
                    }
                }
            } finally {
                mClients.finishBroadcast();
            }
        }
    }

    @Override
    public void addCallHandler(String key, IIPCCallHandler handler, int priority) throws RemoteException {
        // The lock makes the get-then-put atomic, so two concurrent registrations for a new key
        // share one list instead of one overwriting the other.
        synchronized (mCallHandlers) {
            SortableRemoteCallbackList<IIPCCallHandler, Integer> handlers = mCallHandlers.get(key);
            if (handlers == null) {
                mCallHandlers.put(key, handlers = new SortableRemoteCallbackList<>(CALL_HANDLER_COMPARATOR));
            }
            // The priority becomes the cookie that CALL_HANDLER_COMPARATOR reads.
            final boolean success = handlers.register(handler, priority);
            Logger.d(TAG, String.format("CallHandler %s registered: %s", key, success));
        }
    }

    @Override
    public void addProvider(String key, IIPCInterface provider) throws RemoteException {
        synchronized (mProviders) {
            // The key is stored as the cookie; get, getProviders, isProviderAvailable and
            // removeProvider all match on it.
            final boolean success = mProviders.register(provider, key);
            Logger.d(TAG, String.format("Provider %s registered: %s", key, success));
        }
        // Clients are notified after the provider lock is released, whatever register returned.
        notifyClientProviderAvailable(key);
    }

    @Override
    public CallResult call(Call call) throws RemoteException {
        final String key = call.getKey();
        // The lock is held across every remote handler call, so handler registration, removal and
        // other calls wait until this dispatch finishes.
        synchronized (mCallHandlers) {
            SortableRemoteCallbackList<IIPCCallHandler, Integer> handlers = mCallHandlers.get(key);
            if (handlers == null) {
                Logger.w(TAG, String.format("No handler for key: %s", key));
                return CallResult.Continue();
            }
            final int count = handlers.beginBroadcast();
            // A list with zero live handlers, for example after every registrant died or was
            // removed, is treated like a missing key.
            if (count == 0) {
                try {
                    Logger.w(TAG, String.format("No handler for key: %s", key));
                    return CallResult.Continue();
                } finally {
                    handlers.finishBroadcast();
                }
            } else {
                try {
                    // Handlers are tried in broadcast order; the first non-null result marked
                    // handled is returned and later handlers are skipped, while a null or
                    // unhandled result passes on to the next.
                    for (int index = 0; index < count; index++) {
                        final IIPCCallHandler handler = handlers.getBroadcastItem(index);
                        try {
                            CallResult result = handler.call(call);
                            if (result != null && result.isHandled()) {
                                return result;
                            }
                        } catch (RemoteException e) {
                            // A RemoteException from any handler ends dispatch at once and is
                            // wrapped in the result instead of trying the remaining handlers.
                            return CallResult.Exception(e);
                        }
                    }
                    // No handler claimed the call, so the caller gets Continue, the same as when
                    // no handlers exist.
                    return CallResult.Continue();
                } finally {
                    handlers.finishBroadcast();
                }
            }
        }
    }

    @Override
    public void emit(String key, Bundle data) throws RemoteException {
        synchronized (mObservers) {
            RemoteCallbackList<IIPCEventObserver> emitters = mObservers.get(key);
            // Emitting to a key nobody has ever subscribed to only logs and returns.
            if (emitters == null) {
                Logger.w(TAG, String.format("No observer for key:%s data:%s", key, data));
                return;
            }
            final int count = emitters.beginBroadcast();
            try {
                if (count == 0) {
                    Logger.w(TAG, String.format("No observer for key: %s", key));
                } else {
                    for (int index = 0; index < count; index++) {
                        // Delivery stops at the first observer that returns true; a
                        // RemoteException leaves handled false, so the next observer still gets
                        // the event.
                        boolean handled = false;
                        try {
                            IIPCEventObserver observer = emitters.getBroadcastItem(index);
                            handled = observer.on(key, data);
                        } catch (RemoteException e) {
                            Logger.w(TAG, String.format("Failed to dispatch event to observer key:%s data:%s", key, data), e);
                        }
                        if (handled) {
                            break;
                        }
                    }
                }
            } finally {
                emitters.finishBroadcast();
            }
        }
    }

    @Override
    public IIPCInterface get(String key) throws RemoteException {
        synchronized (mProviders) {
            int count = mProviders.beginBroadcast();
            try {
                for (int index = 0; index < count; index++) {
                    final IIPCInterface service = (IIPCInterface) mProviders.getBroadcastItem(index);
                    // Returns the first provider whose cookie equals key; key must not be null,
                    // since key.equals would throw.
                    if (key.equals(mProviders.getBroadcastCookie(index))) {
                        return service;
                    }
                }
                // A full scan without a match yields null rather than an exception.
                return null;
            } finally {
                mProviders.finishBroadcast();
            }
        }
    }

    @Override
    public String[] getProviders() throws RemoteException {
        synchronized (mProviders) {
            final int size = mProviders.beginBroadcast();
            try {
                // One key per live provider in broadcast order; with no providers the array is
                // empty, not null.
                final String[] providers = new String[size];
                for (int i = 0; i < size; i++) {
                    providers[i] = (String) mProviders.getBroadcastCookie(i);
                }
                return providers;
            } finally {
                mProviders.finishBroadcast();
            }
        }
    }

    @Override
    public boolean isProviderAvailable(String key) throws RemoteException {
        synchronized (mProviders) {
            int count = mProviders.beginBroadcast();
            try {
                for (int index = 0; index < count; index++) {
                    // The cookie is the receiver here, so a null key simply never matches.
                    if (((String) mProviders.getBroadcastCookie(index)).equals(key)) {
                        return true;
                    }
                }
                return false;
            } finally {
                mProviders.finishBroadcast();
            }
        }
    }

    @Override
    public void kill(int code) throws RemoteException {
        // Kills this server's own process; the code argument is not read.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void off(String key, IIPCEventObserver observer) throws RemoteException {
        synchronized (mObservers) {
            RemoteCallbackList<IIPCEventObserver> observers = mObservers.get(key);
            if (observers != null) {
                // Unknown keys are ignored, and a list stays in the map even after its last
                // observer is removed.
                observers.unregister(observer);
            }
        }
    }

    @Override
    public void on(String key, IIPCEventObserver observer) throws RemoteException {
        synchronized (mObservers) {
            RemoteCallbackList<IIPCEventObserver> emitters = mObservers.get(key);
            if (emitters == null) {
                // Created on first subscription and reused afterwards; observers are registered
                // without a cookie.
                mObservers.put(key, emitters = new RemoteCallbackList<>());
            }
            emitters.register(observer);
        }
    }

    @Override
    public void registerClientCallBack(IIPCClientCallback callback) throws RemoteException {
        synchronized (mClients) {
            // Binder.getCallingPid identifies the remote caller's process; it is stored as the
            // cookie to detect repeat registrations from one process.
            final int pid = Binder.getCallingPid();

            int count = mClients.beginBroadcast();
            try {
                for (int index = 0; index < count; index++) {
                    int cachedPid = (int) mClients.getBroadcastCookie(index);
                    IIPCClientCallback cachedCallback = mClients.getBroadcastItem(index);
                    if (cachedPid == pid) {
                        // A new callback is refused only when an existing entry from the same pid
                        // still answers pingBinder; an entry that fails the ping lets the new one
                        // be registered.
                        if (cachedCallback.asBinder().pingBinder()) {
                            Logger.w(TAG, String.format("Client callback %s already registered", callback));
                            return;
                        }
                    }
                }
            } finally {
                mClients.finishBroadcast();
            }
            // Registration runs after finishBroadcast, outside the scan.
            mClients.register(callback, pid);
            Logger.d(TAG, String.format("Client %s registered", callback));
        }
    }

    @Override
    public boolean removeCallHandler(String key, IIPCCallHandler handler) throws RemoteException {
        synchronized (mCallHandlers) {
            SortableRemoteCallbackList<IIPCCallHandler, Integer> handlers = mCallHandlers.get(key);
            if (handlers == null) {
                Logger.d(TAG, String.format("Can't remove call handler %s, not registered", key));
                return false;
            }
            // Returns whatever unregister reports, so false also covers a handler that was never
            // in this key's list.
            final boolean removed = handlers.unregister(handler);
            Logger.d(TAG, String.format("CallHandler %s unregistered: %s", key, removed));
            return removed;
        }
    }

    @Override
    public boolean removeProvider(String key) throws RemoteException {
        synchronized (mProviders) {
            int count = mProviders.beginBroadcast();
            try {
                for (int index = 0; index < count; index++) {
                    final IIPCInterface service = (IIPCInterface) mProviders.getBroadcastItem(index);
                    // Only the first provider with a matching key is unregistered; clients hear
                    // unavailable only if unregister succeeds, and that notice is sent while the
                    // provider lock is still held.
                    if (key.equals(mProviders.getBroadcastCookie(index))) {
                        final boolean removed = mProviders.unregister(service);
                        if (removed) {
                            notifyClientProviderUnavailable(key);
                        }
                        return removed;
                    }
                }
                return false;
            } finally {
                mProviders.finishBroadcast();
            }
        }
    }
}
