/*
 * Applies a (game id, subscribed) change to the visible UI. It first updates matching banner
 * items, then finds the game's row and column in the main list and refreshes that cell through a
 * payload. Off-screen rows are left for normal binding.
 */
package app.choice

import androidx.core.view.isVisible
import app.util4.CommonUtils
import app.viewbinding.DateListBinding
import app.ui.base.ViewBindingHolder
import com.meta.box.data.model.choice.ChoiceGameInfo

internal class SubscribeStatusUpdater(private val fragment: SubscribeTabFragment) : Function1<Pair<Long, Boolean>, Unit> {

    override fun invoke(payload: Pair<Long, Boolean>) {
        val fragment = this.fragment
        // A hidden banner is skipped, and every banner item with the id is updated, not just the
        // first.
        if (fragment.binding.banner.isVisible) {
            val gameId = payload.first
            val subscribeStatus = payload.second
            val itemCount = fragment.bannerAdapter.itemCount
            for (i in 0 until itemCount) {
                val unsafeData = fragment.bannerAdapter.getRealData(i) as ChoiceGameInfo
                if (unsafeData.id == gameId) {
                    unsafeData.setGameSubscribeStatus(subscribeStatus)
                    fragment.bannerAdapter.notifyItemChanged(i)
                }
            }
        }

        val position = fragment.viewModel.findGamePosition(payload.first)
        // findGamePosition gives (row, index inside the row); a negative value in either means the
        // game is not listed.
        if (position.first < 0 || position.second < 0) {
            return
        }

        // A header shifts every row by one. Example: row 2 with a header is adapter position 3.
        val headerCount = if (fragment.adapter.hasHeaderLayout()) 1 else 0
        // RecyclerView returns null for rows that are not laid out, so nothing is refreshed for
        // them.
        val viewHolder = fragment.binding.recyclerView.findViewHolderForAdapterPosition(position.first + headerCount) as? ViewBindingHolder<*> ?: return
        val binding = viewHolder.binding as DateListBinding

        val adapter = binding.recyclerView.adapter as? ChoiceTabAdapter ?: return
        // The payload lets the inner adapter rebind only the subscribe status of that cell instead
        // of the whole item.
        adapter.notifyItemChanged(position.second, CommonUtils.arrayListOfValues("PAYLOAD_SUBSCRIBE_STATUS"))
    }
}
