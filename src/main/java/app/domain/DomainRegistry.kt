/*
 * Keeps groups of interchangeable domains keyed by their primary domain, and maps each primary to
 * the domain currently chosen for it. At construction it restores the config cached under the
 * environment name. addHosts merges in new groups, and findGroupKey maps any member back to its
 * primary. resolveCanonical then takes the chosen domain from memory, or from the cache entry
 * stored under the primary's host.
 */
package app.domain

import com.meta.pandora.data.entity.DomainConfig
import java.util.concurrent.ConcurrentHashMap
import app.pandora.KvCache
import app.pandora.Log2
import app.pandora.PandoraJsonUtils

/**
 * 域名注册表
 */
class DomainRegistry(private val env: DomainStatus, val kvCache: KvCache) {

    // { 正式域名 : 降级域名1, 降级域名2 ... }
    val hostGroups = ConcurrentHashMap<DomainUrl, Set<DomainUrl>>()

    // { 正式域名 : 当前选用的域名 }
    val currentDomains = ConcurrentHashMap<DomainUrl, DomainUrl>()

    /**
     * This block runs after both maps are initialized, since addHosts writes into hostGroups; an
     * empty cached string or a decode failure leaves the registry empty.
     */
    init {
        runCatching {
            val json = kvCache.getString(env.name)
            if (json.isEmpty()) null else PandoraJsonUtils.json.decodeFromString(DomainConfig.serializer(), json)
        }.onFailure {
            if (Log2.isDebug) {
                Log2.logger.e(Log2.TAG, "get domain config failed: ${it.message}")
            }
        }.getOrNull()
            ?.let {
                addHosts(it)
                if (Log2.isDebug) {
                    Log2.logger.d(Log2.TAG, "DynamicDomain: local domain config:$it")
                }
                if (Log2.isDebug) {
                    Log2.logger.d(Log2.TAG, "DynamicDomain: curr valid domains:$validDomains")
                }
            }
    }

    /**
     * 获取该host所属的组key
     * 要么就是自身，要么就是所属组的正式域名
     *
     * @param url url key
     * @return 对应的正式域名
     */
    fun findGroupKey(url: DomainUrl): DomainUrl {
        if (hostGroups.containsKey(url)) {
            return url
        } else {
            // A non-primary URL is matched by scanning every group, and a URL found in no group is
            // returned unchanged as its own key.
            for ((host, siblings) in hostGroups) {
                if (url in siblings) {
                    return host
                }
            }
            return url
        }
    }

    /**
     * 获取合适的地址
     *
     * @param url 正式或备选域名
     * @return 可以用的最优地址
     */
    fun resolveCanonical(url: DomainUrl): DomainUrl? {
        val groupKey = findGroupKey(url)
        return currentDomains[groupKey]
            ?: DomainUrl.Parser.parse(kvCache.getString(groupKey.host))?.also {
                currentDomains[groupKey] = it
            }
    }

    val validDomains: Map<String, String>
        get() = LinkedHashMap<String, String>().apply {
            hostGroups.forEach { (host, _) ->
                val key = host.toString()
                // Groups with no chosen domain map to their own primary, so each primary appears
                // exactly once as a key.
                val value = resolveCanonical(host)?.toString() ?: host.toString()
                put(key, value)
            }
        }

    /**
     * 更新host组
     */
    fun addHosts(config: DomainConfig) {
        // Each entry replaces any group with the same primary, and the primary is added to its own
        // set, e.g. primary a with siblings b and c gives a -> {b, c, a}; an unparseable primary
        // drops the entry, and unparseable siblings are dropped.
        hostGroups += config.hosts.mapNotNull { (host, siblings) ->
            val urlKey = DomainUrl.Parser.parse(host) ?: return@mapNotNull null
            val siblingsHosts = siblings.map { DomainUrl.Parser.parse(it) }.filterNotNull().toMutableSet()
            siblingsHosts += urlKey
            urlKey to siblingsHosts
        }
    }
}
