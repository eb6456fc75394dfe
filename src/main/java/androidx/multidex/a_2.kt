package androidx.multidex

import logging.LogTree
import timber.log.Timber

/**
 * Helpers the shrinker moved out of their callers. The members nothing calls (a download-complete
 * forwarder, a dependency-injection resolve and an ad SDK builder) stand in a_2Uncalled.
 */
class a_2 {
    companion object {

        @JvmStatic
        fun d(builder: StringBuilder, type: String, version: Long, packageName: String) {
            // Values are appended with no separator, e.g. "a", 12, "b" gives "a12b".
            builder.append(type)
            builder.append(version)
            builder.append(packageName)
        }

        @JvmStatic
        fun c(logger: Timber.Forest, type: String, ksUrl: String, mContext: Class<*>) : String {
            // Sets the logger's tag as a side effect. The result is ksUrl followed by the class's
            // toString, such as "class ...".
            logger.tag(type)
            return StringBuilder(ksUrl).append(mContext).toString()
        }

        /** The same for the app's own logger (Logger2), whose tag is Timber's one-shot tag too. */
        @JvmStatic
        fun c(logger: LogTree, type: String, ksUrl: String, mContext: Class<*>) : String {
            logger.tag(type)
            return StringBuilder(ksUrl).append(mContext).toString()
        }
    }
}
