/*
 * Keeps each configured host group pointed at a host that currently resolves through DNS. check
 * parses a URL and confirms general connectivity. It then either keeps the host, counts repeated
 * checks, or walks the group's other hosts from DomainRegistry until one resolves, recording the
 * winner through replaceDomain. updateDomainConfig can fetch a fresh DomainConfig, persist it and
 * register it, then calls reuseKeyDomains, which re-checks every group currently served by a
 * different host so that a recovered key host is taken back. Per-domain check counts live in
 * keyDomains and are shared across calls.
 */
package app.domain

import com.meta.pandora.data.entity.DomainConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import app.pandora.Log2
import app.pandora.Log2.TAG
import app.pandora.Log2.isDebug
import app.pandora.Log2.logger
import app.pandora.MmkvStorage
import app.pandora.PandoraJsonUtils
import app.events.Pandora
import app.event2.DomainChangeParamsSetter
import app.event2.InternalEventSender
import dns.DomainCache

/**
 *
 * 1 检测主域名是否可用，
 * 2 可用就直接缓存使用
 * 3 当前主域名不可用就检测它的多个备份域名，替换成可用的
 */
class DomainManager(
    val env: DomainStatus,
    val coroutine: CoroutineScope,
    private val selfPackageName: String?,
    private val appVersion: String,
    private val tracker: InternalEventSender?,
) {

    private val api = DomainFetcher()
    /**
     * The registry and its MMKV store named domain_config hold the host groups, the current host
     * per group and the serialized config.
     */
    val store: DomainRegistry = DomainRegistry(env, MmkvStorage(Pandora.requireContext(), "domain_config"))
    private val timeProvider = CurrentTimeProvider
    /**
     * A key host that still resolves is abandoned once it has been checked maxCheckTimes times
     * within checkIntervalMs of its record's timestamp.
     */
    private val maxCheckTimes = 5
    private val checkIntervalMs = 60_000L
    private val cache = DomainCache()
    private val checker = CheckLock()


    /**
     * Maps each domain to a LockRecord holding a check count and a start timestamp. An entry is
     * removed whenever its domain is judged invalid or is switched away from.
     */
    private val keyDomains = ConcurrentHashMap<DomainUrl, LockRecord>()


    /**
     * Returns the Deferred so callers can await completion. When isReuse is true, a resolving host
     * is reinstated as its group's current host without being counted.
     */
    internal fun check(url: String, isReuse: Boolean) = coroutine.async {
        if (env == DomainStatus.NotWork) {
            return@async
        }
        val domain = (DomainUrl.Parser.parse(url) ?: return@async)
        checker.withLock(domain) {
            // Resolving a fixed public host first tells a general network outage apart from a dead
            // domain, so no backup switch happens while offline.
            val ip = cache.resolveHost("www.baidu.com")
            if (ip.isNullOrEmpty()) {
                if (isDebug) logger.d(
                    TAG,
                    "DynamicDomain: network not available",
                )
                return@withLock
            }
            if (isDebug) logger.d(
                TAG,
                "DynamicDomain: " + "checking $domain",
            )

            var keyIp = cache.resolveHost(domain.host)
            if (!keyIp.isNullOrEmpty()) {
                //如果当前就是一个可用的域名，
                if (isReuse) {
                    // Mapping the domain's group to the domain itself restores a key host that had
                    // been replaced by a backup.
                    replaceDomain(domain, domain)
                    if (isDebug) logger.d(
                        TAG,
                        "DynamicDomain: " + "the key domain:$domain still valid,reuse",
                    )
                    return@withLock
                } else {

                    // Example with the limits of 5 and 60 s: a record started at t=0 that reaches
                    // its fifth check at t=30 s forces a switch. If it reaches the fifth check at
                    // t=90 s, the record is reset and the host is kept.
                    val timeRecord = keyDomains[domain] ?: LockRecord(timeProvider())
                    timeRecord.check()
                    keyDomains[domain] = timeRecord

                    if (timeRecord.count < maxCheckTimes) {
                        if (isDebug) logger.d(
                            TAG,
                            "DynamicDomain: " + "$domain still valid,ip: $keyIp",
                        )
                        return@withLock
                    } else {
                        //检测看看，在一定的时间内，检查超过了5此
                        if (timeProvider() - timeRecord.timestamp > checkIntervalMs) {
                            timeRecord.reSet(timeProvider())
                            if (isDebug) logger.d(
                                TAG,
                                "DynamicDomain: " + "$domain still valid,ip: $keyIp",
                            )
                            return@withLock
                        } else {
                            // Clearing keyIp makes the backup loop below run even though the host
                            // resolves.
                            keyIp = null
                            keyDomains.remove(domain)
                            if (isDebug) logger.d(
                                TAG,
                                "DynamicDomain: " + "$domain still valid,but check times more than $maxCheckTimes,try to change new one",
                            )
                        }
                    }
                }

            } else {
                keyDomains.remove(domain)
                if (isDebug) logger.d(
                    TAG,
                    "DynamicDomain: " + "$domain invalid",
                )
            }

            //所有检查过的domain，缓存起来，不再检查
            val checkedDomains = mutableSetOf<DomainUrl>(domain)

            var currenIp = keyIp
            //当前域名无效了，尝试使用备份
            while (currenIp.isNullOrEmpty()) {
                // The group is looked up from the original domain on every pass, so candidates
                // always come from that one host list, in its stored order.
                val key = store.findGroupKey(domain)
                val hosts = store.hostGroups[key]
                var next: DomainUrl?
                if (hosts.isNullOrEmpty()) {
                    next = null
                    if (isDebug) Log2.logger.e(TAG, "not found domain config:${domain.host}")
                } else {
                    next = hosts.firstOrNull {
                        it != domain && !checkedDomains.contains(it)
                    }
                }
                if (next == null) {
                    if (isDebug) logger.w(
                        TAG,
                        "DynamicDomain: " + "no valid domain for $domain",
                    )
                    break
                } else {
                    //切换 next是当前被替代的,domain是当前被检测出的不可用的
                    if (isDebug) logger.d(
                        TAG,
                        "DynamicDomain: " + "found and checking new domain,new: $next,old: $domain",
                    )

                    currenIp = cache.resolveHost(next.host)

                    if (currenIp.isNullOrEmpty()) {
                        if (isDebug) logger.w(
                            TAG,
                            "DynamicDomain: " + "new domain:${next} invalid,found another one",
                        )
                        // Each failed candidate is recorded here, so the loop makes at most one
                        // pass over the group's hosts and then breaks when none remain.
                        checkedDomains.add(next)
                        continue
                    } else {
                        // The group of the failed domain is repointed, not the group of the
                        // candidate.
                        replaceDomain(domain, next)
                        if (isDebug) logger.d(
                            TAG,
                            "DynamicDomain: " + "set new valid domain,new: $next,old: $domain",
                        )
                        break
                    }
                }
            }
        }
    }


    suspend fun reuseKeyDomains() {

        // Collects the group keys whose canonical host exists and differs from the key, which are
        // the groups currently served by another host.
        val tasks = store.hostGroups.entries.associate { key_values ->
            key_values.key to key_values.value
        }.filter {
            val canon = store.resolveCanonical(it.key)
            return@filter canon != null && canon != it.key
        }.map {
            it.key
        }

        val keyDomains = tasks
        if (isDebug) logger.d(
            TAG,
            "DynamicDomain: " + "trying to reuse key domains:$keyDomains",
        )
        // All checks are started before any is awaited, so awaiting them in order only waits until
        // every one has finished.
        keyDomains.map {
            check(it.toString(), true)
        }.forEach {
            it.await()
        }
    }

    /**
     * Returns at once. reuseKeyDomains runs afterwards whether or not needCheckDomain was set and
     * whether or not a config was fetched.
     */
    fun updateDomainConfig(needCheckDomain: Boolean) {
        coroutine.launch {

            //如果不需要替换,那么当前优先复用keyDomain

            if (env == DomainStatus.NotWork) {
                return@launch
            }

            if (needCheckDomain) {
                val params = mutableMapOf<String, String>().apply {
                    put("selfPackageName", selfPackageName.orEmpty())
                    val versionCode = PandoraJsonUtils.versionToCode(appVersion)
                    // A non-positive code throws inside the launched coroutine, so it ends this
                    // update rather than failing the caller.
                    require(versionCode > 0) { "the value passed to enableDynamicDomain(version) is not a valid version name: $appVersion" }
                    put("appVersionCode", versionCode.toString())
                }
                api.fetchConfig(params, env.configUrls)?.let { config ->
                    if (isDebug) logger.d(
                        TAG,
                        "DynamicDomain: " + ("update domain config:" + config.hosts),
                    )
                    // Encoding, saving under the environment name and registering hosts share one
                    // runCatching, so a failure at any step is only logged. Any steps already done
                    // stay done.
                    runCatching {
                        val encoded = PandoraJsonUtils.json.encodeToString(DomainConfig.serializer(), config)
                        store.kvCache.putString(env.name, encoded)
                        store.addHosts(config)
                    }.onFailure { e ->
                        if (isDebug) logger.e(
                            TAG,
                            "DynamicDomain: " + ("update config failed: " + e.message),
                        )
                    }
                } ?: run {
                    if (isDebug) logger.d(TAG, "DynamicDomain: fetch domain config failed")
                }
            }
            reuseKeyDomains()
        }
    }

    /**
     * Updates the in-memory current host for old's group and the persisted value under the group
     * key's host, then reports the change when a tracker with a config source is present.
     */
    private fun replaceDomain(old: DomainUrl, success: DomainUrl) {
        //缓存起来
        val cacheKey = store.findGroupKey(old)
        store.currentDomains[cacheKey] = success
        // The value is stored as toString output, so only the protocol and host survive and any
        // port or path is dropped.
        store.kvCache.putString(cacheKey.host, success.toString())
        tracker?.configSource?.build(
            InternalEventSender.DOMAIN_CHANGED,
            DomainChangeParamsSetter(
                old.toString(),
                success.toString()
            )
        )

    }
}
