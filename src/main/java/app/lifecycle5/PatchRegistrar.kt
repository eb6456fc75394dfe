/*
 * Registers with MetaVerseCore a proxy that forwards each patch request to a BsPatchApplier. It
 * passes five string arguments and returns whatever the applier returns. Any exception thrown
 * while registering is caught by runCatching and discarded, so registration failure is silent.
 */
package app.lifecycle5

import com.meta.box.function.metaverse.BsPatchApplier
import com.meta.verse.lib.Callbacks
import com.meta.verse.lib.MetaVerseCore
import java.lang.reflect.Proxy

class PatchRegistrar(val callback: BsPatchApplier) : () -> Unit {

    override fun invoke() {
        registerPatch()
    }

    private fun registerPatch() {
        runCatching {
            MetaVerseCore.get().patch(
                Proxy.newProxyInstance(
                    CallbackFactory::class.java.classLoader,
                    arrayOf(Callbacks.OnPatchInvoker::class.java),
                    PatchInvocationHandler(callback)
                ) as Callbacks.OnPatchInvoker
            )
        }.exceptionOrNull()
    }

    class PatchInvocationHandler(val callback: BsPatchApplier) : java.lang.reflect.InvocationHandler {

        override fun invoke(proxy: Any?, method: java.lang.reflect.Method?, args: Array<out Any>?): Any? {
            // Arguments arrive in the order packageName, code, name, loc, msg; each is cast to
            // String, so a null or non-string value throws.
            val (packageName, code, name, loc, msg) = args ?: emptyArray()
            packageName as String
            code as String
            name as String
            loc as String
            msg as String
            return callback.invoke(packageName, code, name, loc, msg)
        }
    }
}
