/*
 * Applies one RecommendState message to the recommend fragment. It marks the event used, then
 * either refreshes one adapter item or reports the item before the last visible one as shown to
 * the analytics observer. Messages it does not know are only marked used.
 */
package app.recommend

import androidx.recyclerview.widget.GridLayoutManager
import app.result.RecommendState
import com.meta.box.ui.recommend.RecommendFragment
import timber.log.Timber

class FeedEventHandler(
    private val event: RecommendState,
    private val fragment: RecommendFragment,
) : () -> Unit {

    override fun invoke() {

        event.isUsed = true

        when (event.message) {
            "feed_update_position" -> {
                // One extra position when the adapter shows a header
                val updatePosition = event.updateSize
                    .plus(fragment.homeAdapter.hasHeaderLayout().compareTo(false))

                Timber.i(
                    "updateSize: $updatePosition" +
                            ", headerLayoutCount:${fragment.homeAdapter.hasHeaderLayout().compareTo(false)} ${event.info?.displayName}"
                )

                // Boolean.compareTo(false) is 1 with a header and 0 without, so updateSize 5
                // refreshes position 6 or 5.
                fragment.homeAdapter.notifyItemChanged(updatePosition)
            }

            "feed_delete_ad_item" -> {
                val layoutManager = fragment.binding.recyclerView.layoutManager

                // Only a GridLayoutManager is handled; with any other layout manager the event has
                // no effect.
                if (layoutManager is GridLayoutManager) {
                    val lastVisible = layoutManager.findLastVisibleItemPosition()

                    val adapter = fragment.homeAdapter

                    // lastVisible above 0 and below the data size keeps lastVisible - 1 a valid
                    // data index. The item there is reported with its original position, the view
                    // model's load step and the feed tab id.
                    if (lastVisible > 0 && lastVisible < adapter.data.size) {
                        val info = adapter.getItemOrNull(lastVisible - 1)

                        Timber.i(
                            "feed_delete_ad_item: $lastVisible, ${info?.displayName}",
                        )

                        if (info != null) {
                            val observer = fragment.analyticsObserver

                            observer?.onRecommendItemShow(
                                position = info.originPosition,
                                pageId = fragment.recommendViewModel.loadStep,
                                item = info,
                                libra = fragment.recommendViewModel.feedTabId,
                            )
                        }
                    }
                }
            }

            "newSet" -> {
                val updatePosition = event.updateSize
                    .plus(fragment.homeAdapter.hasHeaderLayout().compareTo(other = false))

                Timber.i(
                    "update new set updateSize: $updatePosition" +
                            ", headerLayoutCount:${fragment.homeAdapter.hasHeaderLayout().compareTo(false)} ${event.info?.displayName}"
                )

                // Same header adjustment as feed_update_position.
                fragment.homeAdapter.notifyItemChanged(updatePosition)
            }
        }
    }
}
