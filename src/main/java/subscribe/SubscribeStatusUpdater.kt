/*
 * Observer for subscribe-status changes. It finds the adapter row whose gameId equals the pair's
 * first value and, when found, refreshes only that row with the "subscribeStatus" payload; the
 * Boolean in the pair is not read here.
 */
package subscribe

class SubscribeStatusUpdater(private val fragment: MyGameFragment2) :
    Function1<Pair<Long, Boolean>, Unit> {
    override fun invoke(it: Pair<Long, Boolean>) {
        val index = fragment.adapter.data.indexOfFirst { item ->
            item.gameId == it.first
        }
        // indexOfFirst returns -1 when no row matches, so nothing is refreshed.
        if (index >= 0) {
            fragment.adapter.notifyItemChanged(index, "subscribeStatus")
        }
    }
}
