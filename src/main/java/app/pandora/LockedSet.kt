/*
 * Wraps a mutable set, insertion ordered by default, behind one reentrant lock. Callers reach the
 * contents only inside withLock, or through copy and replaceAll.
 */
package app.pandora

import java.util.concurrent.locks.ReentrantLock

// A set whose every access is guarded by a lock, so it can be shared between threads
class LockedSet<E>(
    private val data: MutableSet<E> = linkedSetOf(),
) {
    private val lock = ReentrantLock()

    fun copy(): LockedSet<E> {
        lock.lock()
        try {
            // toMutableSet builds a new set, so later changes to the copy and to this set don't
            // affect each other.
            return LockedSet(data.toMutableSet())
        } finally {
            lock.unlock()
        }
    }

    /**
     * Runs block on the set with the lock held.
     */
    fun <R> withLock(block: MutableSet<E>.() -> R): R {
        lock.lock()
        try {
            // The receiver must not escape the block, since using it afterwards bypasses the lock.
            return data.block()
        } finally {
            lock.unlock()
        }
    }

    fun replaceAll(replacement: LinkedHashSet<E>) {
        lock.lock()
        try {
            data.run {
                clear()
                addAll(replacement)
            }
        } finally {
            lock.unlock()
        }
    }

    override fun equals(other: Any?): Boolean {
        lock.lock()
        try {
            // Returns true for another LockedSet with equal contents or for any plain Set equal to
            // the contents. Only this set's lock is held, not the other LockedSet's.
            return when (other) {
                is LockedSet<*>, is Set<*> -> (other is LockedSet<*> && other.data == data) ||
                        (other is Set<*> && other == data)
                else -> false
            }
        } finally {
            lock.unlock()
        }
    }

    override fun hashCode(): Int {
        lock.lock()
        try {
            return data.hashCode()
        } finally {
            lock.unlock()
        }
    }

    override fun toString(): String {
        lock.lock()
        try {
            return data.toString()
        } finally {
            lock.unlock()
        }
    }
}
