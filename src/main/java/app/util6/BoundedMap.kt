/*
 * Keeps key-value pairs in a hash map and the same keys in a priority queue, so put can drop the
 * key the comparator orders first once the map outgrows its capacity. Writes go through put,
 * remove and clear, which change both structures under the instance lock, while reads go straight
 * to the hash map.
 */
package app.util6

import com.meta.box.data.interactor.ComparatorWrapper
import java.util.PriorityQueue

class BoundedMap<K, V>(private val capacity: Int, comparator: ComparatorWrapper) : MutableMap<K, V> {

    private val evictionQueue = PriorityQueue<K>(capacity + 1, comparator)
    private val store = hashMapOf<K, V>()

    override fun containsKey(key: K) = store.containsKey(key)

    override fun containsValue(value: V) = store.containsValue(value)

    override fun get(key: K) = store[key]

    override fun isEmpty() = store.isEmpty()

    override val entries get() = store.entries

    override val keys get() = store.keys
    override val size get() = store.size

    override val values get() = store.values

    override fun put(key: K, value: V) = synchronized(this) {
        // Eviction runs before the new key is added, and only once the queue already holds more
        // than capacity keys. With capacity 3, the fourth put grows the map to 4 entries, and each
        // later put evicts one entry, so the map stays at 4.
        if (evictionQueue.size > capacity) {
            val oldestElement = evictionQueue.poll()!!
            store.remove(oldestElement)
        }

        // Re-putting an existing key drops its old queue entry, so each key sits in the queue only
        // once.
        if (store.containsKey(key)) {
            evictionQueue.remove(key)
        }

        evictionQueue.add(key)
        store.put(key, value)
    }

    override fun putAll(from: Map<out K, V>) {
        from.forEach {
            put(it.key, it.value)
        }
    }

    override fun remove(key: K) = synchronized(this) {
        evictionQueue.remove(key)
        store.remove(key)
    }

    override fun clear() = synchronized(this) {
        evictionQueue.clear()
        store.clear()
    }
}
