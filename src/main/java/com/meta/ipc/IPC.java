/*
 * Client side of a cross-process event, call and provider bus. A process-wide singleton gets an
 * IIPCServer binder, first through IPCContentProvider and otherwise by binding IPCService, and it
 * reconnects whenever that binder dies or disconnects. Observers, call handlers and providers are
 * stored locally with a binder proxy. Each one is wrapped in a RemoteAction that
 * runOnRemoteServerAvailable runs at once or queues until the server connects. Repeatable actions
 * stay queued and are replayed after each reconnect, while emits and async lookups run once. The
 * off methods undo all three places: local maps, the server if reachable, and matching queued
 * actions.
 */
package com.meta.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meta.ipc.call.Call;
import com.meta.ipc.call.CallHandlerRemoteProxy;
import com.meta.ipc.call.CallResult;
import com.meta.ipc.call.ICallHandler;
import com.meta.ipc.dispatcher.ContextDispatchers;
import com.meta.ipc.dispatcher.Dispatcher;
import com.meta.ipc.event.ContinueExecutionObserver;
import com.meta.ipc.event.ContinueExecutionObserverAdapter;
import com.meta.ipc.event.EventObserver;
import com.meta.ipc.event.RemoteEventObserverRemoteProxy;
import com.meta.ipc.exception.IPCServerNotReadyException;
import com.meta.ipc.exception.ProviderNotFoundException;
import com.meta.ipc.exception.UnsupportedTypeException;
import com.meta.ipc.internal.IIPCCallHandler;
import com.meta.ipc.internal.IIPCEventObserver;
import com.meta.ipc.internal.IIPCInterface;
import com.meta.ipc.internal.IIPCServer;
import com.meta.ipc.provider.FunctionProvider;
import com.meta.ipc.provider.FunctionProviderClientProxy;
import com.meta.ipc.provider.FunctionProviderRemoteProxy;
import com.meta.ipc.provider.ProviderAvailableCallback;
import com.meta.ipc.provider.ProviderRetrieveCallback;
import com.meta.ipc.server.IPCContentProvider;
import com.meta.ipc.server.IPCService;
import com.meta.ipc.util.Logger;
import com.meta.ipc.util.ParcelableValues;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Priorities are plain ints passed unchanged to the server: HIGH = Integer.MAX_VALUE >> 8 =
 * 8388607, NORMAL = >> 4 = 134217727, LOW = >> 2 = 536870911, so a higher priority has the smaller
 * value.
 */
public class IPC {

    /**
     * Normal priority for call handlers. Used by default when no priority is specified
     */
    public static final int PRIORITY_NORMAL = Integer.MAX_VALUE >> 4;

    /**
     * High priority for call handlers.
     */
    public static final int PRIORITY_HIGH = Integer.MAX_VALUE >> 8;

    /**
     * Low priority for call handlers.
     */
    public static final int PRIORITY_LOW = Integer.MAX_VALUE >> 2;

    /**
     * emit stores the event value under this key as a one-element ParcelableValues;
     * KEY_DISPATCHER_CONTEXT is added beside it only when thread conformance is on.
     */
    public static final String KEY_VALUE = "key.value";
    public static final String KEY_THROWS = "key.throws";
    public static final String KEY_CALLED_METHOD_NAME = "key.called.method.name";
    public static final String KEY_CALLED_METHOD_PARAMETER_TYPE = "key.called.method.parameter.type";
    public static final String KEY_CALLED_METHOD_ARGS = "key.args";
    public static final String KEY_DISPATCHER_CONTEXT = "key.dispatcher.context";
    private static final String TAG = "Meta-IPC-Client";
    /**
     * Eagerly created singleton; the private constructor leaves getInstance as the only way to
     * reach it, and init configures it once.
     */
    private static final IPC INSTANCE = new IPC();
    /**
     * Fixed at Sync, so connectIPServer always starts with the content-provider path;
     * bindIPCServerByService is reached only as that path's fallback or through its own rebind.
     */
    private final ServerMode mServerMode = ServerMode.Sync;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Queued and repeatable RemoteActions in FIFO order; every read and change of this LinkedList
     * happens while holding mRemoteInterfaceLock.
     */
    private final LinkedList<RemoteAction> mRemoteServerAvailableActions = new LinkedList<>();
    /**
     * Event name to local observers; the inner ArrayLists are changed only under mObserverOpLock,
     * because the outer ConcurrentHashMap protects only single get and put calls.
     */
    private final Map<String, List<EventObserver<?>>> mObservers = new ConcurrentHashMap<>();
    /**
     * Maps each local observer to the binder proxy sent to the server, so off can hand the same
     * proxy back; keyed by the observer, so an observer registered twice keeps only its newest
     * proxy here.
     */
    private final Map<EventObserver<?>, IIPCEventObserver> mRemoteObservers = new ConcurrentHashMap<>();
    private final Object mObserverOpLock = new Object();
    /**
     * One provider per name; provide replaces an existing entry rather than adding a second.
     */
    private final Map<String, FunctionProvider> mProviders = new ConcurrentHashMap<>();
    /**
     * Provider to its remote proxy; off(name) uses this proxy's identity to find the matching
     * queued AddProviderAction.
     */
    private final Map<FunctionProvider, FunctionProviderRemoteProxy> mRemoteProviders = new ConcurrentHashMap<>();
    private final Object mProviderOpLock = new Object();
    private final Map<String, List<ICallHandler<?, ?>>> mCallHandlers = new ConcurrentHashMap<>();
    /**
     * Local handler to its binder proxy, looked up by off when removing the handler from the
     * server.
     */
    private final Map<ICallHandler<?, ?>, IIPCCallHandler> mRemoteCallHandlers = new ConcurrentHashMap<>();
    private final Object mCallHandlerLock = new Object();
    /**
     * Also passed to IPCContentProvider.getServerBinder on every connect attempt.
     */
    private boolean mDebug = false;
    /**
     * Lets only the first init call apply its Options; later calls return without changing
     * anything.
     */
    private final AtomicBoolean isInitialized = new AtomicBoolean(false);
    /**
     * Current server interface, null while disconnected; written under mRemoteInterfaceLock by the
     * connect, disconnect and death callbacks.
     */
    private IIPCServer mRemote;
    /**
     * The off methods take mObserverOpLock, mProviderOpLock or mCallHandlerLock first and this
     * lock inside it; keep that order, because taking them the other way round could deadlock.
     */
    private final Object mRemoteInterfaceLock = new Object();
    private boolean mThreadConformanceEnabled;
    private Dispatcher mDispatcher;
    /**
     * Passed to IPCContentProvider and IPCService on the first connect and on every reconnect.
     */
    private boolean mStandaloneServerMode;

    private IPC() {
    }

    /**
     * Binds IPCService with auto-create. On connect, the callback stores the binder and replays
     * queued actions. On disconnect, it unbinds itself and binds again with the same context.
     */
    private void bindIPCServerByService(final Context context) {
        IPCService.bindService(context, mStandaloneServerMode, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Logger.d(TAG, "Connected to ipc server");
                synchronized (mRemoteInterfaceLock) {
                    mRemote = IIPCServer.Stub.asInterface(service);
                }
                // The replay runs after the store lock is released; onRemoteServerAvailable takes
                // the lock itself.
                onRemoteServerAvailable(mRemote);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Unbinds this connection before starting a new one, so each retry holds a single
                // binding.
                context.unbindService(this);
                Logger.d(TAG, "Disconnected from ipc server,Try to rebind");
                synchronized (mRemoteInterfaceLock) {
                    mRemote = null;
                }
                bindIPCServerByService(context);
            }
        }, Context.BIND_AUTO_CREATE);
    }

    private void connectIPServer(Context context) {
        if (mServerMode == ServerMode.Sync) {
            obtainIPCServerProxyByContentProvider(context);
        } else {
            bindIPCServerByService(context);
        }
    }

    /**
     * Only place where actions run; a RemoteException is logged and swallowed, so callers and the
     * replay loop go on with the next action.
     */
    private void execute(IIPCServer aidl, RemoteAction action) {
        try {
            action.execute2(aidl);
        } catch (RemoteException e) {
            Logger.w(TAG, "Failed to execute remote operation", e);
        }
    }

    @NonNull
    public static IPC getInstance() {
        return INSTANCE;
    }

    /**
     * Get a unique key for provider.
     */
    @NonNull
    private String getProviderKey(@NonNull Class<?> provider) {
        // getInterfaces returns only the interfaces this class declares itself, in declaration
        // order, not those of a superclass. Example: a class implementing a.B and a.C gives key
        // "a.B|a.C"; one implementing only a.B gives "a.B", which is the name get(a.B.class) looks
        // up.
        Class<?>[] interfaces = provider.getInterfaces();
        // A class that declares no interface fails here, even if a superclass implements one.
        if (interfaces.length == 0) {
            throw new IllegalArgumentException("Provider must implement at least one interface");
        }
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < interfaces.length; i++) {
            sb.append(interfaces[i].getName());
            if (i != interfaces.length - 1) {
                sb.append("|");
            }
        }
        return sb.toString();
    }

    /**
     * Synchronous connect. A null binder from IPCContentProvider falls back to binding the
     * service. Otherwise a death recipient is linked before mRemote is set, so a later death
     * clears mRemote and runs this method again.
     */
    private void obtainIPCServerProxyByContentProvider(final Context context) {
        final IBinder binder = IPCContentProvider.getServerBinder(context, mStandaloneServerMode, mDebug);
        // Stub.asInterface returns null for a null binder, so this line can run before the null
        // check without throwing.
        final IIPCServer service = IIPCServer.Stub.asInterface(binder);
        if (binder == null) {
            bindIPCServerByService(context);
        } else {
            try {
                // On server death, clears mRemote first so availability checks fail at once, then
                // reconnects; repeatable actions still queued are replayed once the new binder
                // arrives.
                binder.linkToDeath(() -> {
                    Logger.d(TAG,
                            String.format("pkg:%s pid:%s disconnected from server,Try to rebind", context.getPackageName(), Process.myPid()));
                    synchronized (mRemoteInterfaceLock) {
                        mRemote = null;
                    }
                    obtainIPCServerProxyByContentProvider(context);
                }, 0);
                synchronized (mRemoteInterfaceLock) {
                    mRemote = service;
                }
                Logger.d(TAG, String.format("pkg:%s pid:%s connected to server", context.getPackageName(), Process.myPid()));
                onRemoteServerAvailable(mRemote);
            } catch (RemoteException e) {
                Logger.d(TAG, String.format("pkg:%s pid:%s disconnected from server,Try to rebind", context.getPackageName(), Process.myPid()));
                obtainIPCServerProxyByContentProvider(context);
            }
        }
    }

    /**
     * This is called when the remote server is connected. Finish the remaining work.
     */
    private void onRemoteServerAvailable(IIPCServer aidl) {
        // Drains the whole queue in order and runs each action against the new server. Only
        // repeatable actions are put back, so the next reconnect replays registrations but not
        // emits or one-shot lookups. An action that throws RemoteException is only logged, and a
        // repeatable one is still kept.
        List<RemoteAction> cached = new ArrayList<>();
        synchronized (mRemoteInterfaceLock) {
            for (; !mRemoteServerAvailableActions.isEmpty(); ) {
                RemoteAction action = mRemoteServerAvailableActions.removeFirst();
                Logger.d(TAG, "onRemoteServerAvailable,execute delayed action:" + action + " Action is repeatable :" + action.repeatable);
                execute(aidl, action);
                if (action.repeatable) {
                    cached.add(action);
                }
            }
            // Re-adding after the loop keeps it finite; adding inside the loop would replay the
            // same repeatable action forever.
            mRemoteServerAvailableActions.addAll(cached);
        }
    }

    /**
     * Executes the action now if the server is alive, otherwise queues it until the server is available.
     * Repeatable actions are also kept for later reconnects.
     */
    private void runOnRemoteServerAvailable(RemoteAction action) {
        // The check and the run both happen under mRemoteInterfaceLock, so they cannot interleave
        // with a replay or with an off method's purge; the remote call therefore also runs under
        // the lock.
        synchronized (mRemoteInterfaceLock) {
            final IIPCServer remote = mRemote;
            // A missing or dead binder queues the action; the next successful connect replays it
            // through onRemoteServerAvailable.
            if (remote == null || !remote.asBinder().isBinderAlive()) {
                mRemoteServerAvailableActions.addLast(action);
                Logger.d(TAG, String.format("IPC Server not available,action: %s will be executed when server available", action));
                return;
            }
            // A repeatable action both runs now and stays queued, so a later reconnect registers
            // it again on the new server.
            if (action.repeatable) {
                mRemoteServerAvailableActions.addLast(action);
            }
            execute(remote, action);
        }
    }

    /**
     * Takes the binder under the lock and calls it outside, so a slow remote call does not block
     * other users of mRemoteInterfaceLock. Failures come back inside the CallResult instead of
     * being thrown: not-ready when no server answers, or the RemoteException itself.
     */
    @NonNull
    public <T> CallResult<T> call(@NonNull String method, @Nullable Object args) {
        final IIPCServer remote;
        synchronized (mRemoteInterfaceLock) {
            remote = isRemoteServerAvailable() ? mRemote : null;
        }
        if (remote == null) {
            return CallResult.Exception(new IPCServerNotReadyException());
        }
        try {
            return remote.call(new Call<>(method, args));
        } catch (RemoteException e) {
            return CallResult.Exception(e);
        }
    }

    /**
     * Uses the runtime class name as the event name, the same name on(Class, ...) listens on; for
     * example, emitting a com.x.Foo goes to "com.x.Foo".
     */
    public void emit(@NonNull Object value) throws UnsupportedTypeException {
        this.emit(value.getClass().getName(), value);
    }

    /**
     * Takes the binder like call, but throws instead: not-ready with no live server,
     * ProviderNotFoundException when the server returns no interface, and proxy-creation failures
     * rethrown as RemoteException carrying only the message.
     */
    @NonNull
    public <T extends FunctionProvider> T get(@NonNull String name) throws RemoteException, ProviderNotFoundException, IPCServerNotReadyException {
        final IIPCServer remote;
        synchronized (mRemoteInterfaceLock) {
            remote = isRemoteServerAvailable() ? mRemote : null;
        }
        if (remote == null) {
            throw new IPCServerNotReadyException();
        }
        IIPCInterface removeInterface = remote.get(name);
        if (removeInterface == null) {
            throw new ProviderNotFoundException("Function provider not found. key:" + name);
        }
        try {
            return FunctionProviderClientProxy.getProxy(name, removeInterface);
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @Nullable
    public Dispatcher getDispatcher() {
        return mDispatcher;
    }

    /**
     * Init the IPC framework.
     */
    public void init(@NonNull Context context, @NonNull Options options) {
        // compareAndSet makes the first caller the only one that configures; a second init with
        // other Options is ignored.
        if (!isInitialized.compareAndSet(false, true)) {
            return;
        }
        mDebug = options.isDebug();
        Logger.setDebug(options.isDebug());
        mThreadConformanceEnabled = options.isThreadConformanceEnabled();
        mDispatcher = options.getDispatcher();
        mStandaloneServerMode = options.isStandaloneServer();
        // Prefers the application context, because the connection callbacks and death recipient
        // keep this context for every reconnect.
        connectIPServer(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public boolean isDebug() {
        return mDebug;
    }

    public boolean isProviderAvailable(String name) {
        // Holds the lock across the remote query, so the check and the call use the same mRemote;
        // a RemoteException counts as unavailable.
        synchronized (mRemoteInterfaceLock) {
            //Avoid NullPointerException
            if (!isRemoteServerAvailable()) {
                return false;
            }
            try {
                return mRemote.isProviderAvailable(name);
            } catch (RemoteException e) {
                return false;
            }
        }
    }

    public boolean isRemoteServerAvailable() {
        synchronized (mRemoteInterfaceLock) {
            // pingBinder makes a live round trip. Callers that then use mRemote hold this
            // reentrant lock themselves, so the value cannot change between the check and the use.
            return mRemote != null && mRemote.asBinder().pingBinder();
        }
    }

    public boolean isThreadConformanceEnabled() {
        return mThreadConformanceEnabled;
    }

    /**
     * Asks a reachable server to stop and drops any failure; mRemote is not cleared here, which is
     * left to the death or disconnect callbacks.
     */
    public void killServer() {
        try {
            synchronized (mRemoteInterfaceLock) {
                if (isRemoteServerAvailable()) {
                    mRemote.kill(0x01);
                }
            }
        } catch (RemoteException e) {
            //ignored.
        }
    }

    /**
     * Remove observer from event.
     */
    public void off(@NonNull String name, @NonNull ContinueExecutionObserver<?> continueExecutionObserver) {
        // Finds the adapter that on(name, ContinueExecutionObserver) wrapped around this observer,
        // matching by identity, and removes it through off(name, EventObserver). Only the first
        // match goes, so an observer added twice needs two calls. Returning right after the nested
        // off also stops the loop from going on over a list that call has just changed.
        synchronized (mObserverOpLock) {
            List<EventObserver<?>> eventObservers = mObservers.get(name);
            if (eventObservers == null) {
                return;
            }
            for (EventObserver<?> observer : eventObservers) {
                if (!(observer instanceof ContinueExecutionObserverAdapter)) {
                    continue;
                }
                ContinueExecutionObserverAdapter<?> observerAdapter = (ContinueExecutionObserverAdapter<?>) observer;
                if (observerAdapter.getEventObserver() == continueExecutionObserver) {
                    off(name, observerAdapter);
                    return;
                }
            }
        }
    }

    /**
     * Listen to event.
     */
    public <T> void on(@NonNull String name, @NonNull EventObserver<T> observer) {
        // Adds the observer locally and creates a fresh binder proxy. It then queues a repeatable
        // RegisterObserverAction after leaving the observer lock. An observer added twice appears
        // twice in the list and is registered twice with the server.
        RemoteEventObserverRemoteProxy<T> remoteObserver;
        synchronized (mObserverOpLock) {
            List<EventObserver<?>> eventObservers = mObservers.get(name);
            if (eventObservers == null) {
                // Lists are created on first use and never removed, even when off empties them.
                eventObservers = new ArrayList<>();
                mObservers.put(name, eventObservers);
            }
            eventObservers.add(observer);
            remoteObserver = new RemoteEventObserverRemoteProxy<>(observer);
            mRemoteObservers.put(observer, remoteObserver);
        }
        runOnRemoteServerAvailable(new RegisterObserverAction(name, remoteObserver));
    }

    public <In, Out> void onCall(String name, ICallHandler<In, Out> handler) {
        // Handlers added without a priority use PRIORITY_NORMAL.
        onCall(name, PRIORITY_NORMAL, handler);
    }

    /**
     * Add a function provider.
     */
    public void provide(@NonNull FunctionProvider provider) {
        // The key comes from the interfaces the provider's class declares; see getProviderKey.
        provide(getProviderKey(provider.getClass()), provider);
    }

    /**
     * Emit a named event with value.
     */
    public void emit(@NonNull String name, @Nullable Object value) throws UnsupportedTypeException {
        // EmitAction is not repeatable, so an emit made while disconnected is queued, delivered
        // once on the next connect and not replayed after that. A null value is still wrapped in a
        // one-element array.
        final Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_VALUE, new ParcelableValues(new Object[]{value}));
        if (isThreadConformanceEnabled()) {
            bundle.putParcelable(KEY_DISPATCHER_CONTEXT, ContextDispatchers.currentDispatcher());
        }
        runOnRemoteServerAvailable(new EmitAction(name, bundle));
    }

    public <In, Out> void onCall(String name, int priority, ICallHandler<In, Out> handler) {
        CallHandlerRemoteProxy proxy;
        synchronized (mCallHandlerLock) {
            List<ICallHandler<?, ?>> callHandlers = mCallHandlers.get(name);
            if (callHandlers == null) {
                callHandlers = new ArrayList<>();
                mCallHandlers.put(name, callHandlers);
            }
            callHandlers.add(handler);
            proxy = CallHandlerRemoteProxy.getProxy(handler);
            mRemoteCallHandlers.put(handler, proxy);
        }
        // Queued after mCallHandlerLock is released, like on and provide, so the remote
        // registration never runs inside the handler lock.
        runOnRemoteServerAvailable(new CallHandlerAction<>(name, handler, priority, proxy));
    }

    /**
     * Add a function provider.
     *
     * @param name     A unique name of the provider.
     * @param provider The provider to register.
     */
    public void provide(@NonNull String name, @NonNull FunctionProvider provider) {
        Logger.d(TAG, "Provide: " + name + " -> " + provider);
        FunctionProviderRemoteProxy remoteProvider;
        // off(name) runs inside this same lock, which works because Java monitors are reentrant.
        // It removes any previous provider for the name locally, on the server and from the queue
        // before the new one is stored, so a name maps to a single provider.
        synchronized (mProviderOpLock) {
            // Always override, not append
            off(name);
            mProviders.put(name, provider);
            remoteProvider = new FunctionProviderRemoteProxy(provider);
            mRemoteProviders.put(provider, remoteProvider);
        }
        runOnRemoteServerAvailable(new AddProviderAction(name, remoteProvider));
    }

    @NonNull
    public <T> CallResult<T> call(@NonNull String method) {
        return call(method, null);
    }

    public void emit(@NonNull String name) throws UnsupportedTypeException {
        this.emit(name, null);
    }

    /**
     * Remove observer from event.
     */
    public <T> void off(@NonNull String name, @NonNull EventObserver<T> observer) {
        // Removes the observer locally, tells the server if it is reachable, and drops any queued
        // RegisterObserverAction with the same proxy, so a later reconnect does not register it
        // again.
        synchronized (mObserverOpLock) {
            List<EventObserver<?>> eventObservers = mObservers.get(name);
            if (eventObservers != null) {
                eventObservers.remove(observer);
            }
            IIPCEventObserver remoteObserver = mRemoteObservers.remove(observer);
            synchronized (mRemoteInterfaceLock) {
                if (isRemoteServerAvailable()) {
                    try {
                        mRemote.off(name, remoteObserver);
                    } catch (RemoteException e) {
                        //ignored
                    }
                }
                // The purge runs whether or not the server call succeeded, because a repeatable
                // action left in the queue would otherwise be registered again on reconnect.
                Iterator<RemoteAction> iterator = mRemoteServerAvailableActions.iterator();
                while (iterator.hasNext()) {
                    RemoteAction action = iterator.next();
                    if (action instanceof RegisterObserverAction
                            && ((RegisterObserverAction) action).proxy == remoteObserver) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Listen to event.
     */
    public <T> void on(@NonNull Class<T> clazz, @NonNull EventObserver<T> observer) {
        on(clazz.getName(), observer);
    }

    /**
     * Listen to event with a ContinueExecutionObserver, wrapped in an adapter.
     */
    public <T> void on(@NonNull String name, @NonNull ContinueExecutionObserver<T> continueExecutionObserver) {
        on(name, new ContinueExecutionObserverAdapter<>(continueExecutionObserver));
    }

    public <T> void on(@NonNull Class<T> clazz, @NonNull ContinueExecutionObserver<T> continueExecutionObserver) {
        on(clazz, new ContinueExecutionObserverAdapter<>(continueExecutionObserver));
    }

    @NonNull
    public <T extends FunctionProvider> T get(Class<T> clazz) throws RemoteException, ProviderNotFoundException, IPCServerNotReadyException {
        return get(clazz.getName());
    }

    /**
     * Async get.
     */
    public <T extends FunctionProvider> void get(@NonNull String name, ProviderAvailableCallback<T> callback) {
        runOnRemoteServerAvailable(new GetProviderAction<>(name, callback));
    }

    public <T extends FunctionProvider> void get(@NonNull Class<T> clazz, ProviderAvailableCallback<T> callback) {
        get(clazz.getName(), callback);
    }

    public <T extends FunctionProvider> void get(@NonNull String name, ProviderRetrieveCallback<T> callback) {
        runOnRemoteServerAvailable(new GetProviderAction<>(name, callback));
    }

    public <T extends FunctionProvider> void get(@NonNull Class<T> clazz, ProviderRetrieveCallback<T> callback) {
        get(clazz.getName(), callback);
    }

    public <T> void off(Class<T> clazz, @NonNull ContinueExecutionObserver<?> continueExecutionObserver) {
        off(clazz.getName(), continueExecutionObserver);
    }

    public <In, Out> void off(String name, ICallHandler<In, Out> handler) {
        // Same three steps as removing an observer, except that queued CallHandlerActions are
        // matched by the local handler rather than by its proxy.
        synchronized (mCallHandlerLock) {
            List<ICallHandler<?, ?>> callHandlers = mCallHandlers.get(name);
            if (callHandlers != null) {
                callHandlers.remove(handler);
            }
            IIPCCallHandler remoteHandler = mRemoteCallHandlers.remove(handler);
            synchronized (mRemoteInterfaceLock) {
                if (isRemoteServerAvailable()) {
                    try {
                        mRemote.removeCallHandler(name, remoteHandler);
                    } catch (RemoteException e) {
                        //ignored
                    }
                }
                Iterator<RemoteAction> iterator = mRemoteServerAvailableActions.iterator();
                while (iterator.hasNext()) {
                    RemoteAction action = iterator.next();
                    if (action instanceof CallHandlerAction
                            && ((CallHandlerAction<?, ?>) action).handler == handler) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Remove provider from function provider.
     */
    public void off(@NonNull String name) {
        // Unlike the other off methods, returns early when no provider is stored under the name,
        // so the server is not contacted.
        synchronized (mProviderOpLock) {
            FunctionProvider provider = mProviders.remove(name);
            if (provider == null) {
                return;
            }
            FunctionProviderRemoteProxy remoteProvider = mRemoteProviders.remove(provider);
            synchronized (mRemoteInterfaceLock) {
                if (isRemoteServerAvailable()) {
                    try {
                        mRemote.removeProvider(name);
                        Logger.d(TAG, "Removed provider from remote server : " + name + " -> " + provider);
                    } catch (RemoteException e) {
                        //ignored
                    }
                }
                //remove from local pending list
                Iterator<RemoteAction> iterator = mRemoteServerAvailableActions.iterator();
                while (iterator.hasNext()) {
                    RemoteAction action = iterator.next();
                    // Matches by proxy identity, so only the action queued for this exact provider
                    // is removed.
                    if (action instanceof AddProviderAction
                            && ((AddProviderAction) action).proxy == remoteProvider) {
                        iterator.remove();
                        Logger.d(TAG, "Removed provider from local pending list : " + name + " -> " + provider);
                    }
                }
            }
        }
    }

    /**
     * Repeatable call-handler registration. It keeps the local handler so off can find it in the
     * queue, and it sends only the proxy and priority to the server.
     */
    public static final class CallHandlerAction<In, Out> extends RemoteAction {
        public final String name;
        public final ICallHandler<In, Out> handler;
        public final int priority;
        public final IIPCCallHandler remoteHandler;

        public CallHandlerAction(String name, ICallHandler<In, Out> handler, int priority, CallHandlerRemoteProxy remoteHandler) {
            super(true);
            this.name = name;
            this.handler = handler;
            this.priority = priority;
            this.remoteHandler = remoteHandler;
        }

        @Override
        public final void execute2(IIPCServer server) throws RemoteException {
            server.addCallHandler(name, remoteHandler, priority);
        }
    }

    /**
     * One-shot async lookup; it runs when the server becomes available and reports the proxy
     * through the callback.
     */
    public static final class GetProviderAction<T extends FunctionProvider> extends RemoteAction {
        public final String name;
        public final ProviderAvailableCallback<T> callback;

        public GetProviderAction(String name, ProviderAvailableCallback<T> callback) {
            super(false);
            this.name = name;
            this.callback = callback;
        }

        @Override
        public final void execute2(IIPCServer server) throws RemoteException {
            String name = this.name;
            ProviderAvailableCallback<T> callback = this.callback;
            IIPCInterface removeInterface;
            try {
                removeInterface = server.get(name);
                if (removeInterface == null) {
                    throw new RemoteException("Provider not found: " + name);
                }
                callback.onProviderAvailable(FunctionProviderClientProxy.getProxy(name, removeInterface));
            } catch (RemoteException | NoSuchMethodException | ClassNotFoundException e) {
                // A ProviderRetrieveCallback receives the error; a plain ProviderAvailableCallback
                // is not called, and the rethrown RemoteException is only logged by execute.
                if (callback instanceof ProviderRetrieveCallback) {
                    ((ProviderRetrieveCallback<T>) callback).onError(e);
                } else {
                    throw new RemoteException(e.getMessage());
                }
            }
        }
    }

    /**
     * Repeatable, so the provider is added again on each reconnect until off(name) purges it.
     */
    public static final class AddProviderAction extends RemoteAction {
        public final String name;
        public final FunctionProviderRemoteProxy proxy;

        public <T> AddProviderAction(String name, FunctionProviderRemoteProxy proxy) {
            super(true);
            this.name = name;
            this.proxy = proxy;
        }

        @Override
        public final void execute2(IIPCServer server) throws RemoteException {
            server.addProvider(name, proxy);
        }
    }

    /**
     * Repeatable observer registration; off finds it in the queue by proxy identity.
     */
    public static final class RegisterObserverAction extends RemoteAction {
        public final String name;
        public final RemoteEventObserverRemoteProxy<?> proxy;

        public <T> RegisterObserverAction(String name, RemoteEventObserverRemoteProxy<T> proxy) {
            super(true);
            this.name = name;
            this.proxy = proxy;
        }

        @Override
        public final void execute2(IIPCServer server) throws RemoteException {
            server.on(name, proxy);
        }
    }

    /**
     * Sends the Bundle built once by emit; not repeatable, so it reaches a given connection at
     * most once.
     */
    public static final class EmitAction extends RemoteAction {
        public final String name;
        public final Bundle payload;

        public EmitAction(String name, Bundle payload) {
            super(false);
            this.name = name;
            this.payload = payload;
        }

        @Override
        public final void execute2(IIPCServer server) throws RemoteException {
            server.emit(name, payload);
        }
    }

    /**
     * repeatable decides whether an action stays queued after running, and so whether it is
     * replayed on every reconnect.
     */
    public abstract static class RemoteAction {
        public final boolean repeatable;

        public RemoteAction(boolean repeatable) {
            this.repeatable = repeatable;
        }

        public abstract void execute2(IIPCServer server) throws RemoteException;
    }

    /**
     * Sync selects the content-provider connect and Async the service binding; IPC fixes its own
     * mode to Sync.
     */
    public enum ServerMode {
        Sync,
        Async
    }
}
