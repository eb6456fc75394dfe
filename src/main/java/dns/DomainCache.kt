package dns

import java.net.InetAddress

/**
 * Resolves host names for the dynamic domain check.
 */
class DomainCache {
    /** The host's address, or null when it does not resolve. */
    fun resolveHost(host: String): String? =
        runCatching { InetAddress.getByName(host).hostAddress }.getOrNull()
}
