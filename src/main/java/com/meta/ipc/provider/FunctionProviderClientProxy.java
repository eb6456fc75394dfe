/*
 * Client side of a keyed remote function provider. getProxy asks the remote for its interface
 * names and builds a dynamic proxy that implements them plus ProxyObject. It keeps one proxy per
 * key while the binder lives. Each call on the proxy goes through invoke to a RemoteMethodInvoker
 * bound to the same remote. A death notice removes the key from the shared cache, so the next
 * getProxy builds a fresh proxy.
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

/**
 * @Desc Function provider client proxy for remote invocation.
 */
public class FunctionProviderClientProxy implements InvocationHandler, IBinder.DeathRecipient {

    private final static String TAG = "Meta-IPC-FunctionClientProxy";
    /**
     * Shared by every instance and guarded by synchronizing on the map itself, so a
     * lookup-then-insert in getProxy cannot interleave with the removal in binderDied.
     */
    private final static Map<String, FunctionProvider> PROVIDER_PROXY_CACHE = new ConcurrentHashMap<>(16);

    private final IIPCInterface mRemote;
    /**
     * Cache key this handler removes on binder death; it is the same key getProxy stored the proxy
     * under.
     */
    private final String mKey;
    private final RemoteMethodInvoker mRemoteMethodInvoker;

    private FunctionProviderClientProxy(String key, IIPCInterface remote) throws NoSuchMethodException {
        mKey = key;
        mRemote = remote;
        mRemoteMethodInvoker = new RemoteMethodInvoker(remote);

        try {
            // Flags 0 and this handler as recipient, so binderDied runs when the remote process
            // goes away.
            remote.asBinder().linkToDeath(this, 0);
        } catch (RemoteException e) {
            // linkToDeath throws when the binder is already dead; running the death path at once
            // drops any cache entry for the key. mKey and mRemote are set above, so the log in
            // binderDied can read them.
            binderDied();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends FunctionProvider> T getProxy(String key, IIPCInterface remote) throws NoSuchMethodException, RemoteException, ClassNotFoundException {
        // Fetched before taking the lock, so this remote call does not hold up other callers
        // waiting on the cache.
        String[] interfaces = remote.getInterfaces();
        if (interfaces == null || interfaces.length == 0) {
            throw new RemoteException("Remote function provider must have at least one interface");
        }

        // add ProxyObject interface, so we can identify the interface is a proxy object from server
        Class<?>[] interfaceClasses = ArrayUtil.concat(ClassTypeUtil.toClass(interfaces), new Class<?>[]{ProxyObject.class});

        // A cached proxy is returned for the key without checking that it wraps the remote passed
        // now; the key alone decides reuse.
        synchronized (PROVIDER_PROXY_CACHE) {
            FunctionProvider proxy = PROVIDER_PROXY_CACHE.get(key);
            if (proxy == null) {
                proxy = (FunctionProvider) Proxy.newProxyInstance(
                        FunctionProviderClientProxy.class.getClassLoader(),
                        interfaceClasses,
                        new FunctionProviderClientProxy(key, remote)
                );
                // A proxy whose binder is already dead is still returned, but is not cached, so a
                // later call for the same key tries again.
                if (remote.asBinder().isBinderAlive()) {
                    PROVIDER_PROXY_CACHE.put(key, proxy);
                }
            }
            return (T) proxy;
        }
    }

    @Override
    public void binderDied() {
        synchronized (PROVIDER_PROXY_CACHE) {
            PROVIDER_PROXY_CACHE.remove(mKey);
        }

        // The cache size is read after the lock is released, so another thread may already have
        // changed it.
        Logger.d(TAG, "BinderDied " +
                "Remove client proxy " + mKey + " from cache " +
                "cacheSize:" + PROVIDER_PROXY_CACHE.size() + " " +
                "Remote: " + mRemote +
                "this: " + this);
    }

    /**
     * Every method on the proxy reaches here, including ProxyObject's and the Object methods
     * hashCode, equals and toString that Proxy also routes to the handler.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {

        // On client side, the function call is forwarded to remote server.
        return mRemoteMethodInvoker.invoke(proxy, method, args);
    }

}
