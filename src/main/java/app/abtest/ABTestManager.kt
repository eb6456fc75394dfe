/*
 * Keeps A/B test entries, keyed by string, in a key-value store as JSON and in localCache, and
 * derives four vid sets from them. On construction it reads the stored list, rebuilds the sets
 * from it and loads the entries into localCache. A read that fails or finds nothing gives an empty
 * map. saveLocalList only writes storage, so callers must call updateVidSets themselves to refresh
 * the sets. updateRemote reports vids to the backend on a background coroutine.
 */
package app.abtest

import app.cache.VidCache
import app.config.LocalConfigStore
import app.config.PandoraApi
import app.events.EventReporter
import app.events.Pandora
import app.pandora.KvCache
import app.pandora.Log2
import app.pandora.LockedSet
import app.pandora.PandoraJsonUtils
import com.meta.pandora.data.entity.ABTest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope on Pandora.dispatcher, so launch in updateRemote runs there.
 */
class ABTestManager internal constructor(kvCache: KvCache) : CoroutineScope {
    /**
     * While this is null, updateRemoteAbTestConfig returns without sending anything.
     */
    internal var commonParams: EventReporter? = null
        set(value) {
            field = value
        }

    /**
     * While this is null, the joinGroup call yields null, which counts as a failed attempt.
     */
    internal var api: PandoraApi? = null
        set(value) {
            field = value
        }
    private val scope = CoroutineScope(Pandora.dispatcher)
    override val coroutineContext: CoroutineContext = scope.coroutineContext
    private val store = LocalConfigStore(kvCache)
    val localCache = VidCache()

    val joinedVids = LockedSet<String>()
    val newMemberJoinedVids = LockedSet<String>()
    internal val allVids = LockedSet<String>()
    internal val newMemberVids = LockedSet<String>()

    init {
        // The sets are built from the same map before it goes into localCache. A decode failure is
        // logged and replaced by an empty map.
        localCache.replaceAll(getLocalList().getOrElse { emptyMap() }.also {
            updateVidSets(it)
            if (Log2.isDebug) {
                Log2.logger.d(Log2.TAG, "restore local abtest list:$it")
            }
        })
    }

    /**
     * Every set is rebuilt from source alone, so vids missing from source are dropped. An entry
     * with is_new_member_day true and has_join 1 lands in all four sets. With has_join 0 it lands
     * only in allVids and newMemberVids. Only has_join == 1 counts as joined.
     */
    fun updateVidSets(source: Map<String, ABTest>) {
        if (Log2.isDebug) {
            Log2.logger.d(Log2.TAG, "update abtest vid sets")
        }
        val all = source.values
        // The sets are filled locally and then swapped in one call each. The four swaps are
        // separate calls.
        val allVids = LinkedHashSet<String>()
        val newMemberVids = LinkedHashSet<String>()
        val joinedVids = LinkedHashSet<String>()
        val newMemberJoinedVids = LinkedHashSet<String>()
        all.forEach {
            val vid = it.vid
            allVids.add(vid)
            if (it.is_new_member_day) {
                newMemberVids.add(vid)
            }
            if (it.has_join == 1) {
                joinedVids.add(vid)
            }
            if (it.is_new_member_day && it.has_join == 1) {
                newMemberJoinedVids.add(vid)
            }
        }

        this.allVids.replaceAll(allVids)
        this.newMemberVids.replaceAll(newMemberVids)
        this.joinedVids.replaceAll(joinedVids)
        this.newMemberJoinedVids.replaceAll(newMemberJoinedVids)
    }

    /**
     * Copies the set inside withLock, so callers get a snapshot they can iterate freely.
     */
    fun getAllVids(): Set<String> = allVids.withLock { toSet() }

    /**
     * Reads the new-member set, not allVids.
     */
    fun getNewAllVids(): Set<String> = newMemberVids.withLock { toSet() }

    fun getJoinedVids(): Set<String> = joinedVids.withLock { toSet() }

    fun getNewJoinedVids(): Set<String> = newMemberJoinedVids.withLock { toSet() }

    /**
     * Tells the backend that these tests were joined, in the background.
     */
    fun updateRemote(vids: Set<String>) {
        // Returns at once. Retries and results are handled in updateRemoteAbTestConfig.
        launch { updateRemoteAbTestConfig(vids) }
    }

    /**
     * Errors are swallowed and only logged in debug builds.
     */
    fun saveLocalList(map: Map<String, ABTest>) {
        runCatching {
            val temp = PandoraJsonUtils.json.encodeToString(MapSerializer(String.serializer(), ABTest.serializer()), map)
            // getLocalList reads this same key.
            store.kvCache.putString("key_abtest_list", temp)
            if (Log2.isDebug) {
                Log2.logger.d(Log2.TAG, "update local abtest list:$temp")
            }
        }.onFailure {
            if (Log2.isDebug) {
                Log2.logger.e(Log2.TAG, "update local abtest list error:$it")
            }
        }
    }

    private fun getLocalList(): Result<Map<String, ABTest>> {
        return runCatching {
            kotlin.run {
                val temp = store.kvCache.getString("key_abtest_list")
                // A stored empty string becomes an empty map. It is not treated as a decode error.
                if (temp.isEmpty()) {
                    return@run emptyMap()
                }
                PandoraJsonUtils.json.decodeFromString(MapSerializer(String.serializer(), ABTest.serializer()), temp)
            }
        }.onFailure {
            if (Log2.isDebug) {
                Log2.logger.e(Log2.TAG, "get local abtest list error:$it")
            }
        }
    }
}
