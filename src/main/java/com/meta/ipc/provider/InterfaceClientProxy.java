/*
 * Builds and caches client proxies for remote interface binders, such as callbacks passed across
 * processes. Proxies are keyed by the remote's IBinder. getProxy reuses a cached proxy only while
 * its binder still answers a ping; otherwise it asks the remote for its interface names and builds
 * a new dynamic proxy that also implements ProxyObject. Each handler links to the binder's death
 * and removes its own entry, and all calls are forwarded through a RemoteMethodInvoker.
 */
package com.meta.ipc.provider;

import android.os.IBinder;
import android.os.RemoteException;

import com.meta.ipc.internal.IIPCInterface;
import com.meta.ipc.util.ArrayUtil;
import com.meta.ipc.util.ClassTypeUtil;
import com.meta.ipc.util.Logger;
import com.meta.ipc.util.ProxyObject;
import com.meta.ipc.util.invoker.RemoteMethodInvoker;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

public class InterfaceClientProxy implements InvocationHandler, IBinder.DeathRecipient {

    private final static String TAG = "Meta-IPC-InterfaceClientProxy";
    /**
     * Keyed by IBinder rather than by the IIPCInterface wrapper, so different wrappers of the same
     * binder share one proxy; all reads and writes take the map's own lock.
     */
    private final static Map<IBinder, ProxyObject<IIPCInterface>> INTERFACE_PROXY_CACHE = new ConcurrentHashMap<>(16);
    private final IIPCInterface mRemote;
    private final RemoteMethodInvoker mRemoteMethodInvoker;

    private InterfaceClientProxy(IIPCInterface remote, Class<?>[] interfaceClasses) throws NoSuchMethodException, RemoteException {
        mRemote = remote;
        mRemoteMethodInvoker = new RemoteMethodInvoker(remote);
        try {
            // If the binder is already dead, linkToDeath throws and the catch below runs the
            // removal path straight away.
            remote.asBinder().linkToDeath(this, 0);
        } catch (RemoteException e) {
            binderDied();
        }

    }

    @SuppressWarnings("unchecked")
    public static Object getProxy(IIPCInterface remote) throws RemoteException, ClassNotFoundException, NoSuchMethodException {
        // The whole lookup, including the remote getInterfaces call, runs under the lock, so two
        // threads asking for the same binder cannot both build a proxy.
        synchronized (INTERFACE_PROXY_CACHE) {
            IBinder binder = remote.asBinder();
            // getObject is called on the cached proxy itself, so it goes through invoke like any
            // other method before pingBinder is checked.
            ProxyObject<IIPCInterface> proxy = INTERFACE_PROXY_CACHE.get(binder);
            // the remote binder is cached, reuse it while it is still alive
            if (proxy != null && proxy.getObject().asBinder().pingBinder()) {
                return proxy;
            }

            // Runs when nothing is cached or the cached binder no longer answers a ping; the put
            // below then replaces the stale entry.
            Class<?>[] interfaceClasses = ClassTypeUtil.toClass(remote.getInterfaces());
            // add ProxyObject interface, so we can identify the interface is a proxy object from server
            interfaceClasses = ArrayUtil.concat(interfaceClasses, new Class<?>[]{ProxyObject.class});

            ProxyObject<IIPCInterface> newProxy = (ProxyObject<IIPCInterface>) Proxy.newProxyInstance(
                    InterfaceClientProxy.class.getClassLoader(),
                    interfaceClasses,
                    new InterfaceClientProxy(remote, interfaceClasses)
            );
            INTERFACE_PROXY_CACHE.put(binder, newProxy);
            return newProxy;
        }
    }

    @Override
    public void binderDied() {
        // Logs before removing, so the entry may still be in the cache when this message is
        // printed.
        Logger.i(TAG, "BinderDied " +
                "remove remote binder from cache " +
                "remote:" + mRemote + " " +
                "this:" + this);
        synchronized (INTERFACE_PROXY_CACHE) {
            INTERFACE_PROXY_CACHE.remove(mRemote.asBinder());
        }
    }

    /**
     * Object methods such as hashCode and toString are routed here too and are forwarded to the
     * remote like interface methods.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {

        // On client side, the function call is forwarded to remote server.
        return mRemoteMethodInvoker.invoke(proxy, method, args);
    }

}
