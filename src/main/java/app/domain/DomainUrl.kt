/*
 * Holds a URL split into protocol, host and remainder. Equality uses the host alone, so values can
 * key maps and sets regardless of protocol, port or path. Parser builds a value from a string, and
 * toString rebuilds only the protocol and host.
 */
package app.domain

import app.pandora.Log2
import app.pandora.Log2.isDebug

class DomainUrl(
    val protocol: String,
    val host: String,
    val last: String
) {
    override fun equals(other: Any?): Boolean {
        // Two URLs with different protocols or ports but the same host are equal.
        return (other is DomainUrl) && other.host == this.host
    }

    override fun hashCode(): Int {
        return host.hashCode()
    }

    object Parser {
        fun parse(url: String): DomainUrl? {
            if (url.isEmpty()) {
                return null
            }

            return runCatching {
                // Without "://" the list has one element, so protocol and rest are both the whole
                // string.
                val splits = url.split("://")
                val protocol = splits.first()
                val rest = splits.last()

                when {
                    // The colon test comes before the slash test, so "a.com:8080/x" gives host
                    // "a.com" and last ":8080/x".
                    rest.contains(":") -> {
                        // 形如: host:port
                        val fields = rest.split(":")
                        DomainUrl(protocol, fields.first(), ":" + fields.last())
                    }

                    rest.contains("/") -> {
                        // 形如: host/path...
                        val fields = rest.split("/")
                        val hostPart = fields.first()
                        val pathTail = fields.drop(1).joinToString("/")
                        DomainUrl(protocol, hostPart, "/" + pathTail)
                    }

                    else -> {
                        // 只有 host
                        DomainUrl(protocol, rest, "")
                    }
                }
            }.getOrElse {
                if (isDebug) Log2.logger.e(Log2.TAG, "DynamicDomain: " + "parse url error: $url")
                null
            }
        }
    }


    override fun toString(): String {
        return "$protocol://$host/"
    }


}
