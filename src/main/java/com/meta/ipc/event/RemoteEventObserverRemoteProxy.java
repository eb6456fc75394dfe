package com.meta.ipc.event;

import android.os.Bundle;
import android.os.RemoteException;

import com.meta.ipc.IPC;
import com.meta.ipc.dispatcher.Dispatcher;
import com.meta.ipc.internal.IIPCEventObserver;
import com.meta.ipc.util.Logger;
import com.meta.ipc.util.ParcelableValues;

/**
 * Binder side of a local event observer: the server hands it the emitted Bundle, it unpacks the
 * value and runs the observer (on the dispatcher the client set, or the emitter's thread context
 * when thread conformance is on).
 */
public class RemoteEventObserverRemoteProxy<T> extends IIPCEventObserver.Stub {

    private static final String TAG = "Meta-IPC-EventObserver";

    private final EventObserver<T> mObserver;

    public RemoteEventObserverRemoteProxy(EventObserver<T> observer) {
        mObserver = observer;
    }

    @SuppressWarnings("unchecked")
    private boolean dispatch(T value) {
        if (mObserver instanceof ContinueExecutionObserverAdapter) {
            // consumed when the observer does not let the event continue
            return !((ContinueExecutionObserverAdapter<T>) mObserver).onEventContinue(value);
        }
        mObserver.onEvent(value);
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean on(String key, Bundle data) throws RemoteException {
        if (data == null) {
            return dispatch(null);
        }
        data.setClassLoader(getClass().getClassLoader());
        ParcelableValues values = data.getParcelable(IPC.KEY_VALUE);
        final T value = values == null ? null : (T) values.getValueOrNull(0);
        Dispatcher dispatcher = data.getParcelable(IPC.KEY_DISPATCHER_CONTEXT);
        try {
            Dispatcher globalDispatcher = IPC.getInstance().getDispatcher();
            if (globalDispatcher != null) {
                return globalDispatcher.sync(() -> dispatch(value));
            }
            if (dispatcher != null && IPC.getInstance().isThreadConformanceEnabled()) {
                return dispatcher.sync(() -> dispatch(value));
            }
            return dispatch(value);
        } catch (Exception e) {
            Logger.w(TAG, "Failed to dispatch event " + key, e);
            return false;
        }
    }
}
