/*
 * Looks up a cache manager instance from up to three sources and wraps it in a dynamic proxy that
 * has the same interfaces. The proxy forwards each call to the real instance, except that a
 * failure in getApplicationInfoAsUser is swallowed and gives null.
 */
package app.util6

import android.common.HwFrameworkFactory
import android.common.IHwApiCacheManagerEx
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

object CacheManagerProxy {

    @Suppress("UNCHECKED_CAST")
    fun installCacheManagerProxy() {
        val hwApiCacheManagerEx = kotlin.runCatching {
            // listOf evaluates all three lookups before filtering, so an exception from any one of
            // them makes the whole lookup null. Otherwise the first non-null instance is used.
            listOf(
                HwFrameworkFactory.getHwApiCacheManagerEx(),
                ReflectionInvoker.invokeStatic(
                    "huawei.android.common.HwFrameworkFactoryImpl",
                    "getHwApiCacheManagerEx"
                ) as IHwApiCacheManagerEx?,
                ReflectionInvoker.invokeStatic("huawei.android.app.HwApiCacheMangerEx", "getDefault") as IHwApiCacheManagerEx?
            ).filterNotNull().firstOrNull()
        }.getOrNull()
        if (hwApiCacheManagerEx != null) {
            Proxy.newProxyInstance(
                hwApiCacheManagerEx.javaClass.classLoader,
                hwApiCacheManagerEx.javaClass.interfaces,
                object : InvocationHandler {
                    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
                        return if (method?.name == "getApplicationInfoAsUser") {
                            kotlin.runCatching {
                                // Null args become an empty array so that the spread call still
                                // matches a method with no arguments.
                                method.invoke(hwApiCacheManagerEx, *(args ?: emptyArray<Any?>()))
                            }.getOrNull()
                        } else {
                            method?.invoke(hwApiCacheManagerEx, *(args ?: emptyArray<Any?>()))
                        }

                    }
                }
            )
        }
    }
}
