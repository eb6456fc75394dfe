/*
 * Defines an abstract logger whose concrete kind is chosen from the running VM, plus a helper that
 * fails only in debug builds.
 */
package auth

import android.os.Bundle
import androidx.core.os.bundleOf
import com.meta.box.util.GsonUtil
import logging.AndroidLogger
import logging.JavaLogger
import app.loader.PluginHost

/**
 * Base logger that can also be written into a [Bundle] as JSON.
 */
abstract class Logger2(
    val type: Int,
) {

    /**
     * Serializes the whole object with Gson under the runtime class name, so subclass fields are
     * included.
     */
    fun toBundle(): Bundle = bundleOf(javaClass.name to GsonUtil.gson.toJson(this))

    /**
     * Declared final so subclasses can't change it: type 1 prints value, and any other type falls
     * back to the default Object text.
     */
    final override fun toString(): String {
        return when (type) {
            1 -> value.toString()
            else -> super.toString()
        }
    }

    abstract val value: Any

    abstract fun write(message: String)

    companion object {
        @JvmStatic
        fun create(c: Class<*>): Logger2 {
            // A null property makes this equals false, so JavaLogger is used.
            return if (System.getProperty("java.vm.name")
                    .equals("Dalvik", ignoreCase = true)
            ) {
                AndroidLogger(c.simpleName)
            } else {
                JavaLogger(c.simpleName)
            }
        }

        // Throws only while PluginHost.debugEnabled is set; otherwise the message is dropped.
        @JvmStatic
        fun throwIfDebug(message: String) {
            if (PluginHost.debugEnabled) {
                throw RuntimeException(message)
            }
        }
    }
}
