/*
 * Waits one second, then either throws to simulate a failed load or emits one list of size items
 * numbered from start, with the first item marked as the group.
 */
package app.repository

import app.developer.DemoListItem
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun demoListCoroutine(
    flowCollector: FlowCollector<List<DemoListItem>>,
    key: String,
    size: Int,
    start: Int
) {
    delay(1000)
    // Randomly fails to simulate a crash while loading
    if (Random.nextInt(10) > 5) {
        throw IllegalStateException("test crash $key $size $start ${System.currentTimeMillis()}")
    }
    val list = buildList {
        // For example, start 3 and size 2 give "key - 3 - Group" and "key - 4"; a size of zero or
        // less emits an empty list.
        for (i in start until size + start) {
            val name = "$key - $i${if (i == start) " - Group" else ""}"
            add(DemoListItem(name, i, i == start))
        }
    }
    flowCollector.emit(list)
}
