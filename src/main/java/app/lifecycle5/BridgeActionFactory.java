/*
 * Adapts a Kotlin Function2 dispatcher to the OnBridgeAction interface by building a
 * java.lang.reflect.Proxy, defined with this class's loader, whose calls go to a
 * FunctionInvocationHandler wrapping a CallbackProxyInvoker around the dispatcher.
 */
package app.lifecycle5;

import com.meta.verse.lib.Callbacks;

import java.lang.reflect.Proxy;

public final class BridgeActionFactory {

    public static Callbacks.OnBridgeAction createBridgeAction(kotlin.jvm.functions.Function2<String, java.util.List<Object>, Object> actionDispatcher) {

        Class<Callbacks.OnBridgeAction> cls = Callbacks.OnBridgeAction.class;

        CallbackProxyInvoker callbackProxyInvoker = new CallbackProxyInvoker((kotlin.jvm.functions.Function2) actionDispatcher);

        ClassLoader classLoader = BridgeActionFactory.class.getClassLoader();
        Object newProxyInstance = Proxy.newProxyInstance(classLoader, new Class[]{cls}, new FunctionInvocationHandler(callbackProxyInvoker));

        return (Callbacks.OnBridgeAction) newProxyInstance;
    }
}
