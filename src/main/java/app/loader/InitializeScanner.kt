/*
 * Finds and runs static initializer methods listed in the plugin zip's assets/api/i8e entry. The
 * constructor parses that entry and hands it to scanInitMethods, printing any failure instead of
 * propagating it. Each resolved method with @Initialize is wrapped in an InitInvoker and passed to
 * runForProcess together with the annotation's process. When that invoker runs, it picks a thread
 * from the annotation's async flag and calls invokeMethod either directly, through a posted lambda
 * or through InitRunnable.
 */
package app.loader

import android.os.Looper
import logging.Logger2
import com.meta.p4n.tags.Initialize
import org.json.JSONObject
import java.lang.reflect.Method
import java.util.zip.ZipFile

class InitializeScanner(zip: ZipFile) {

    companion object {

        @JvmStatic
        fun InitializeScanner.invokeMethod(method: Method) {
            // Method.invoke with a null receiver calls the static method with no arguments; any
            // exception is printed and swallowed, so the caller never sees it.
            runCatching { method(null) }.onFailure { it.printStackTrace() }
        }
    }


    init {
        zip.getInputStream(zip.getEntry("assets/api/i8e")).use {
            runCatching { scanInitMethods(JSONObject(readText(it, false))) }.onFailure { it.printStackTrace() }
        }
    }

    fun scanInitMethods(json: JSONObject) {
        // Each key is a class name that maps to an array of method names declared on that class.
        for (key in json.keys()) {
            val jsonArray = json.getJSONArray(key)
            Logger2.i("%s", jsonArray)
            for (i in 0 until jsonArray.length()) {
                val methodName = jsonArray.getString(i)
                // In debug mode a lookup failure is rethrown, where the constructor's runCatching
                // prints it and ends the scan; otherwise it is printed and only this name is
                // skipped.
                val holderClass = try {
                    Class.forName(key)
                } catch (e: Throwable) {
                    if (PluginHost.debugEnabled) throw e
                    e.printStackTrace()
                    continue
                }
                val method = try {
                    // No parameter types are passed, so only zero-parameter methods can be found.
                    holderClass.getDeclaredMethod(methodName)
                } catch (e: Throwable) {
                    if (PluginHost.debugEnabled) throw e
                    e.printStackTrace()
                    continue
                }
                // Methods without @Initialize, or that are not static, are skipped silently.
                val annotation = method.annotation<Initialize>() ?: continue
                if (!method.isStatic()) {
                    continue
                }
                method.isAccessible = true
                runForProcess(annotation.process, InitInvoker(annotation, holderClass, method, this))
            }
        }
    }

    class InitInvoker(private val annotation: Initialize, private val holder: Class<*>, private val method: Method, private val scanner: InitializeScanner): (() -> Unit) {
        override fun invoke() {
            // async means off the main thread: from the main thread the call goes to execAsync,
            // and from any other thread it runs inline.
            if (annotation.async) {
                Logger2.i("async:%s %s", holder, method.name)
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    execAsync(InitRunnable(scanner, method))
                } else {
                    scanner.invokeMethod(method)
                }
            } else {
                // sync is the mirror case: inline on the main thread, otherwise posted to
                // StartupManager.mainHandler.
                Logger2.i("sync: %s %s", holder, method.name)
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    scanner.invokeMethod(method)
                } else {
                    StartupManager.mainHandler.post { scanner.invokeMethod(method) }
                }
            }
        }
    }

}
