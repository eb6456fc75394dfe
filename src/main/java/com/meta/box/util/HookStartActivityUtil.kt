/*
 * Wraps an Instrumentation so that each activity start passing through execStartActivity can be
 * checked first and then either dropped or forwarded to the wrapped instance. The forwarding call
 * goes by reflection to the hidden execStartActivity, which is looked up once when the proxy is
 * built. beforeStartHook decides for each start, and intentListener hears only about the starts
 * that are dropped. Both are plain mutable properties, so they can be set or cleared at any time
 * after construction.
 */
package com.meta.box.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import androidx.annotation.Keep
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class HookStartActivityUtil {
    @SuppressLint("DiscouragedPrivateApi")
    class InstrumentationProxy(private val target: Instrumentation) : Instrumentation() {

        /**
         * Looked up on Instrumentation itself by the seven-parameter signature; if no such method
         * exists, getDeclaredMethod throws and the proxy cannot be built.
         */
        private val execStartActivityMethod: Method? =
            Instrumentation::class.java.getDeclaredMethod(
                "execStartActivity",
                Context::class.java,
                IBinder::class.java,
                IBinder::class.java,
                Activity::class.java,
                Intent::class.java,
                Int::class.java,
                Bundle::class.java,
            )

        @Keep
        override fun execStartActivity(
            who: Context, contextThread: IBinder?, token: IBinder?,
            target: Activity?, intent: Intent?, requestCode: Int, options: Bundle?
        ): ActivityResult? {
            // Any exception, including one from the hook or the reflective call, is rethrown
            // (unwrapped from the reflective wrapper), so a failed start is reported to the caller.
            return runCatching {
                // A hook returning true swallows the start and only reports the intent
                val isIntercepted = beforeStartHook?.invoke(
                    who, contextThread, token, target, intent, requestCode, options
                ) ?: false
                if (isIntercepted) {
                    intentListener?.invoke(intent)
                } else {
                    val result =
                        execStartActivityMethod?.invoke(
                            this.target, who, contextThread, token, target, intent, requestCode, options
                        )
                    // Any result that is not an ActivityResult, including null, falls through to
                    // the null below.
                    if (result is ActivityResult) {
                        return result
                    }
                }
                null
            }.getOrElse {
                throw (it as? InvocationTargetException)?.targetException ?: it
            }
        }

        /**
         * Takes the arguments in execStartActivity's order; while it is null, every start is
         * forwarded.
         */
        var beforeStartHook: ((Context, IBinder?, IBinder?, Activity?, Intent?, Int, Bundle?) -> Boolean)? =
            null
        /**
         * Called only for starts that beforeStartHook intercepted, with their intent.
         */
        var intentListener: ((intent: Intent?) -> Unit)? = null
    }
}
