package com.meta.ipc.provider;

import android.os.Bundle;
import android.os.RemoteException;

import com.meta.ipc.internal.IIPCInterface;
import com.meta.ipc.util.ClassTypeUtil;
import com.meta.ipc.util.invoker.ClientMethodInvoker;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import java.util.Map;

public class InterfaceRemoteProxy extends IIPCInterface.Stub {

    /**
     * Keyed by the listener instance itself, so the same listener always maps to the same binder
     * on the server side. Entries are held weakly and drop out once neither the listener nor its
     * binder is referenced any more.
     */
    private final static Map<Object, WeakReference<InterfaceRemoteProxy>> CALLBACK_INSTANCE_PROXY_CACHE = new WeakHashMap<>(16);


    private final ClientMethodInvoker mMethodInvoker;
    private final String[] mInterfaces;

    /**
     * @param clz      The callback interface
     * @param instance The actual listener
     */
    private InterfaceRemoteProxy(Class<?> clz, Object instance) {
        mMethodInvoker = new ClientMethodInvoker(clz, instance);
        // Only clz is reported to the remote side, even if the instance implements other
        // interfaces.
        mInterfaces = ClassTypeUtil.toName(new Class<?>[]{clz});
    }

    public static InterfaceRemoteProxy getProxy(Class<?> clz, Object instance) {
        synchronized (CALLBACK_INSTANCE_PROXY_CACHE) {
            // The lookup uses the instance only. On a hit, the clz passed by a later call is
            // ignored.
            WeakReference<InterfaceRemoteProxy> ref = CALLBACK_INSTANCE_PROXY_CACHE.get(instance);
            InterfaceRemoteProxy proxy = ref != null ? ref.get() : null;
            if (proxy == null) {
                proxy = new InterfaceRemoteProxy(clz, instance);
                // Cache it, so we can keep unique instances on server side.
                CALLBACK_INSTANCE_PROXY_CACHE.put(instance, new WeakReference<>(proxy));
            }
            return proxy;

        }
    }

    @Override
    public Bundle call(Bundle data) throws RemoteException {
        return mMethodInvoker.invoke(data);
    }

    @Override
    public String[] getInterfaces() {
        return mInterfaces;
    }
}
