/*
 * Updates the load progress shown on one played-game row from a pair of list position and percent.
 */
package app.home

import app.ui.base.ViewBindingHolder

internal class ItemExposureCallback(private val fragment: HomeFragment) : Function1<Pair<Int, Float>, Unit> {
    override fun invoke(it: Pair<Int, Float>) {
        val position = it.first
        val percent = it.second
        // The adapter position adds the header count because list positions leave out headers; one
        // header and position 2 look up holder 3. Nothing happens if that row is not bound or the
        // item is missing.
        val holder = fragment.binding.recentlyPlayedList.findViewHolderForAdapterPosition(fragment.adapter.headerLayoutCount + position)
        if (holder is ViewBindingHolder<*>) {
            fragment.adapter.getItemOrNull(position)?.let { item ->
                item.gameId
                PlayedGamesAdapter.applyLoadProgress(
                    holder,
                    percent,
                    item.isRecommend,
                    item.isHighLight
                )
            }
        }
    }
}
