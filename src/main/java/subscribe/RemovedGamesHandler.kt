/*
 * Removes deleted games from MyGameFragment2's adapter, matching rows by gameId and skipping games
 * not found. Nothing happens when the list is null or empty or the adapter holds no data.
 */
package subscribe

import com.meta.box.data.model.MyGameItem

class RemovedGamesHandler(val fragment: MyGameFragment2) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = value as List<MyGameItem>?
        val adapter = fragment.adapter
        if (!list.isNullOrEmpty() && !adapter.data.isEmpty()) {
            // A single game goes through adapter.removeAt, shifted by one for a header row.
            // Several games are removed from the data list directly, then one notifyDataSetChanged
            // runs.
            if (list.size == 1) {
                val index = adapter.data.indexOfFirst { it.gameId == list[0].gameId }
                if (index >= 0) {
                    // shift by one when the adapter shows a header row
                    adapter.removeAt((if (adapter.hasHeaderLayout()) 1 else 0) + index)
                }
            } else {
                for (removed in list) {
                    val position = adapter.data.indexOfFirst { it.gameId == removed.gameId }
                    if (position >= 0) {
                        adapter.data.removeAt(position)
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
    }
}
