/*
 * On a low-memory callback on Android P or later, reflectively builds a hook that pairs
 * WebView.setDataDirectorySuffix(String) with the no-op SuffixStub method. It then runs
 * WebViewDataDirFixer for this package and process. From the fixer's callback, it invokes the hook
 * through ReflectHooks.callHOMMethod with the value the fixer passes. Failures while building the
 * hook are logged, and failures of the call are ignored.
 */
package app.startup4

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.util.Log
import android.webkit.WebView
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import app.gametime.ActivityLifecycleBase
import app.util6.ProcessUtils
import app.util6.ReflectHooks
import app.util6.WebViewDataDirFixer

class WebViewSetup : ActivityLifecycleBase() {

    @SuppressLint("LogNotTimber")
    override fun onApplicationLowMemory(application: Application) {
        // WebView.setDataDirectorySuffix exists only from API 28, so earlier versions skip the
        // whole setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return

        val packageName = application.packageName
        val processName = ProcessUtils.getProcessName(application)
        // The target is named by its canonical class name, android.webkit.WebView, and is resolved
        // through the application's class loader.
        val fmtHookClass = WebView::class.java.canonicalName
        val fmtHookParams = arrayOf(
            String::class.java,
        )
        val pfxHookParams = arrayOf(
            String::class.java,
        )
        // The hook is built reflectively; it stays null when makeH is unavailable or fails
        val makeH = ReflectHooks.makeHMethod
        var fmtHookDefault: Method? = null
        if (makeH != null) {
            try {
                // The target and the stub are each described by name, parameter types and JVM
                // descriptor; "(Ljava/lang/String;)V" means one String argument and a void return.
                fmtHookDefault = makeH.invoke(
                    null,
                    application.classLoader,
                    fmtHookClass,
                    "setDataDirectorySuffix",
                    fmtHookParams,
                    "(Ljava/lang/String;)V",
                    SuffixStub::class.java,
                    "setDataDirectorySuffix",
                    pfxHookParams,
                    "(Ljava/lang/String;)V",
                    true,
                ) as Method?
            } catch (e: IllegalAccessException) {
                Log.w("FMTProxy", "makeH failure: $e")
            } catch (e: InvocationTargetException) {
                Log.w("FMTProxy", "makeH failure: $e")
            } catch (e: Throwable) {
                Log.w("FMTProxy", "makeH failure: ", e)
            }
        }

        WebViewDataDirFixer.fixWebViewDataDir(application, packageName, processName) {
            // If ReflectHooks provides no callHOMMethod, the callback does nothing.
            val callHOMMethod = ReflectHooks.callHOMMethod
            if (callHOMMethod != null) {
                try {
                    // The call is static, with a null receiver. It passes the hook, which may
                    // still be null, and wraps the callback's value as the only argument.
                    callHOMMethod.invoke(
                        null,
                        fmtHookDefault,
                        null,
                        arrayOf<Any>(it),
                    )
                } catch (e: Throwable) {
                    // Failures of the hooked call are ignored
                }
            }
        }
    }

    object SuffixStub {
        // Stub handed to makeH alongside WebView.setDataDirectorySuffix; does nothing
        @JvmStatic
        fun setDataDirectorySuffix(dataDir: String) {
        }
    }
}
