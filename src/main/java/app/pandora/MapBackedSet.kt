/*
 * A mutable set whose members are stored as keys of a ConcurrentHashMap, so concurrent adds,
 * lookups and removals go through that map.
 */
package app.pandora

import java.util.concurrent.ConcurrentHashMap

/**
 * Keys of a ConcurrentHashMap are the set members; the Boolean value is only a placeholder.
 */
class MapBackedSet<E : Any> : MutableSet<E> {

    val map = ConcurrentHashMap<E, Boolean>()
    override val size: Int
        get() = map.size

    override fun add(element: E): Boolean {
        // put returns the previous value, so null means the element was new and the call returns
        // true.
        return map.put(element, true) == null
    }

    override fun addAll(elements: Collection<E>): Boolean {
        var changed = false
        // Every element is tried, with no stop at the first success; the result is true if at
        // least one element was newly added.
        elements.forEach { if (add(it)) changed = true }
        return changed
    }

    override fun clear() = map.clear()

    override fun contains(element: E) = element?.run { map.containsKey(this) } ?: false

    override fun containsAll(elements: Collection<E>) = if (elements.isEmpty())
        true else elements.all { map.containsKey(it) }

    override fun isEmpty() = map.isEmpty()

    /**
     * The iterator walks the map's live key view, so calling remove on it also removes the entry
     * from the map.
     */
    override fun iterator(): MutableIterator<E> = map.keys.iterator()

    override fun remove(element: E) = element?.run { map.remove(element) != null } ?: false

    /**
     * These bulk operations work through the key view, so any removal changes the backing map
     * directly.
     */
    override fun removeAll(elements: Collection<E>) = map.keys.removeAll(elements)

    override fun retainAll(elements: Collection<E>) = map.keys.retainAll(elements)
}
