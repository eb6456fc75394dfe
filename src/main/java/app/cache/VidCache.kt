package app.cache

import com.meta.pandora.data.entity.ABTest
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * The A/B tests (or feature flags) in memory, by key; every access holds the lock, so they can be
 * read and replaced from several threads.
 */
class VidCache {
    private val lock = ReentrantLock()
    private val data = LinkedHashMap<String, ABTest>()

    fun <R> withLock(block: MutableMap<String, ABTest>.() -> R): R = lock.withLock { data.block() }

    fun replaceAll(map: Map<String, ABTest>) = withLock {
        clear()
        putAll(map)
    }

    fun getAll(): Map<String, ABTest> = withLock { LinkedHashMap(this) }
}
