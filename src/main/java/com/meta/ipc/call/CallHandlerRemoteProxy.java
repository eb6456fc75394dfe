package com.meta.ipc.call;

import android.os.RemoteException;

import com.meta.ipc.IPC;
import com.meta.ipc.dispatcher.Dispatcher;
import com.meta.ipc.internal.IIPCCallHandler;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Binder side of a local call handler: the server calls it, and it runs the local handler (on the
 * client's dispatcher when one is set).
 */
public class CallHandlerRemoteProxy<In, Out> extends IIPCCallHandler.Stub {

    /**
     * One proxy per handler, so registering the same handler again replaces it on the server.
     */
    private static final Map<ICallHandler<?, ?>, CallHandlerRemoteProxy<?, ?>> PROXY_CACHE = new WeakHashMap<>();

    private final ICallHandler<In, Out> mHandler;

    private CallHandlerRemoteProxy(ICallHandler<In, Out> handler) {
        mHandler = handler;
    }

    @SuppressWarnings("unchecked")
    public static <In, Out> CallHandlerRemoteProxy<In, Out> getProxy(ICallHandler<In, Out> handler) {
        synchronized (PROXY_CACHE) {
            CallHandlerRemoteProxy<In, Out> proxy = (CallHandlerRemoteProxy<In, Out>) PROXY_CACHE.get(handler);
            if (proxy == null) {
                proxy = new CallHandlerRemoteProxy<>(handler);
                PROXY_CACHE.put(handler, proxy);
            }
            return proxy;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public CallResult call(Call call) throws RemoteException {
        final In args = call == null ? null : (In) call.getArgs();
        try {
            Dispatcher dispatcher = IPC.getInstance().getDispatcher();
            if (dispatcher != null) {
                return dispatcher.sync(() -> mHandler.onCall(args));
            }
            return mHandler.onCall(args);
        } catch (Exception e) {
            return CallResult.Exception(e);
        }
    }
}
