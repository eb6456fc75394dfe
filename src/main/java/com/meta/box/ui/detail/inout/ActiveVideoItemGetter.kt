/*
 * Locates the video player container on the page the fragment's pager shows now and wraps it with
 * the current game info in a PlayableWrapper; any failed lookup step yields null.
 */
package com.meta.box.ui.detail.inout

import android.view.View
import app.ui.base.ViewBindingHolder
import com.meta.box.data.model.video.PlayableWrapper
import com.meta.box.data.model.video.PlayerContainer
import app.gamedetail.inout.GameDetailInOutAdapter
import app.viewbinding.GameDetailBriefBinding

internal class ActiveVideoItemGetter(
    private val receiver: GameDetailInOutFragment
) : () -> PlayableWrapper? {
    override fun invoke(): PlayableWrapper? {
        // Without a view, the binding and recycler view can't be read, so the result is null.
        return if (receiver.hasView()) {
            // The pager's current item serves as the adapter position; a holder that isn't laid
            // out comes back null.
            val holder = receiver.adapter.recyclerView
                .findViewHolderForAdapterPosition(receiver.binding.pager2.currentItem)
            @Suppress("UNCHECKED_CAST")
            val vh = holder as? ViewBindingHolder<GameDetailBriefBinding>
            val coverAdapter =
                if (vh != null) {
                    // The brief layout wins when both it and the subscribe container are visible;
                    // with neither visible there is no cover adapter.
                    if (vh.binding.briefLayout.visibility == View.VISIBLE) {
                        vh.binding.briefLayout.getCoverAdapter()
                    } else if (vh.binding.subscribeContainer.visibility == View.VISIBLE) {
                        GameDetailInOutAdapter.findSubscribeDetailLayout(vh)?.getGameCoverAdapter()
                    } else {
                        null
                    }
                } else {
                    null
                }
            val container: PlayerContainer? = coverAdapter?.findVideoPlayerContainer()
            container?.let { container ->
                PlayableWrapper(container, receiver.currentGameInfo())
            }
        } else {
            null
        }
    }
}
