package androidx.multidex

import logging.LogTree
import timber.log.Timber

/**
 * Helpers the shrinker moved out of their callers. The members nothing calls (a download-complete
 * forwarder, a dependency-injection resolve and an ad SDK builder) stand in HttpLogHelperUncalled.
 */
class HttpLogHelper {
    companion object {

        @JvmStatic
        fun appendTypeVersionPackage(builder: StringBuilder, type: String, version: Long, packageName: String) {
            // Values are appended with no separator, e.g. "a", 12, "b" gives "a12b".
            builder.append(type)
            builder.append(version)
            builder.append(packageName)
        }

        @JvmStatic
        fun taggedMessage(logger: Timber.Forest, tag: String, message: String, dataClass: Class<*>) : String {
            // Sets the logger's tag as a side effect. The result is message followed by the class's
            // toString, such as "class ...".
            logger.tag(tag)
            return StringBuilder(message).append(dataClass).toString()
        }

        /** The same for the app's own logger (Logger2), whose tag is Timber's one-shot tag too. */
        @JvmStatic
        fun taggedMessage(logger: LogTree, tag: String, message: String, dataClass: Class<*>) : String {
            logger.tag(tag)
            return StringBuilder(message).append(dataClass).toString()
        }
    }
}
