/*
 * Array-backed min-heap whose nodes store their own index and owning heap, so any node can be
 * removed from its position. The array starts at capacity 4 and doubles when full. peek and remove
 * lock on the heap, while add and removeAt take no lock themselves.
 */
package app.core

import coroutines.TaskScheduler
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Binary min-heap implementation.
 * [T] nodes that are added to the heap must implement the [HeapNode] interface,
 * that provides the index of the node within the heap.
 */
open class BinaryHeap<T> where T : HeapNode, T : Comparable<T> {
	/**
	 * Null until the first add. Slots at size and beyond are kept null.
	 */
	@JvmField
	var items: Array<T?>? = null
	/**
	 * Updated through SIZE_UPDATER, which looks this field up by the name "_size". Renaming it
	 * breaks class initialisation.
	 */
	@Volatile
	private var _size = 0
	private val size
		get() = SIZE_UPDATER[this]

	fun peek(): T? = synchronized(this) { items?.get(0) }

	@Suppress("UNCHECKED_CAST")
	fun add(node: TaskScheduler.ScheduledTask) {
		// This heap must be a TaskScheduler.TaskQueue, or the cast throws.
		node.heap = this as TaskScheduler.TaskQueue
		val items = items.let { arr ->
			if (arr == null) {
				val new: Array<T?> = arrayOfNulls<HeapNode>(4) as Array<T?>
				items = new
				new
			} else if (size >= arr.size) {
				// Full array doubles, for example 4 slots become 8.
				val new = arr.copyOf(size * 2)
				items = new
				new
			} else {
				arr
			}
		}
		val pos = size
		SIZE_UPDATER.set(this, pos + 1)
		items[pos] = node as T
		node.index = pos
		siftUp(pos)
	}

	fun remove(node: T) = synchronized(this) {
		// A node already removed has heap set to null, so removing it again does nothing.
		if (node.heap != null) {
			val pos = node.index
			removeAt(pos)
		}
	}

	@Suppress("UNCHECKED_CAST")
	fun removeAt(pos: Int): T {
		val items = items!!
		// After the decrement, size is the index of the last element. The target is swapped there,
		// then moved up if it is smaller than its parent, otherwise down.
		SIZE_UPDATER.set(this, size - 1)
		if (pos < size) {
			swap(pos, size)
			// Restore heap order from current position
			var r = pos
			val p = (r - 1) / 2
			if (pos > 0 && items[r]!!.compareTo(items[p]!!) < 0) {
				swap(r, p)
				r = p

				siftUp(r)
				// After the sift-up, the removed node sits at items[size].
				return items[size]!!.also {
					it.heap = null
					it.index = -1
					items[size] = null
				}
			}
			r = pos
			while (2 * r + 1 < size) {
				var j = 2 * r + 1
				// Moves down toward the smaller child and stops once the node is no greater than
				// it.
				if (j + 1 < size && items[j + 1]!!.compareTo(items[j]!!) < 0) {
					j++  // Swap with lesser child
				}
				if (items[r]!!.compareTo(items[j]!!) <= 0) break
				swap(r, j)
				r = j  // Update current position
			}
		}
		// Removing the last slot skips any reordering. The returned node gets heap null and index
		// -1.
		return items[size]!!.also {
			it.heap = null
			it.index = -1
			items[size] = null
		}
	}

	fun siftUp(index: Int) {
		var pos = index
		while (pos > 0) {
			val items = items!!
			val parent = (pos - 1) / 2
			if (items[parent]!! <= items[pos]!!) {
				return
			}
			swap(pos, parent)
			pos = parent
		}
	}

	fun swap(i: Int, j: Int) {
		val items = items!!
		val a = items[i]!!
		val b = items[j]!!
		items[i] = b
		items[j] = a
		// Index fields follow each move so that remove can find nodes.
		a.index = j
		b.index = i
	}

	fun size() = size

	companion object {
		@Suppress("UNCHECKED_CAST")
		@JvmField
		val SIZE_UPDATER: AtomicIntegerFieldUpdater<BinaryHeap<*>> =
			AtomicIntegerFieldUpdater.newUpdater(BinaryHeap::class.java,
				"_size") as AtomicIntegerFieldUpdater<BinaryHeap<*>>
	}
}
