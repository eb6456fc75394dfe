/*
 * Handles a tap on a label tab: only the tapped label ends up selected in the submitted list, the
 * click is reported, and the refresh animation starts before page one of that label loads.
 */
package app.subscribe.board

import android.view.View
import app.core.SubscribeTracker
import com.meta.box.data.model.choice.GameLabel
import com.chad.library.adapter.base.BaseQuickAdapter

class LabelClickHandler(val owner: HomeSubscribeBoardFragment) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val label = adapter.getItemOrNull(position) as GameLabel?
        if (label == null || label.isSelected) return
        val oldData = adapter.data
        // Only the clicked label stays selected; unchanged items are reused as they are
        val data = ArrayList<GameLabel>()
        for (old in oldData) {
            val item = old as GameLabel
            val selected = item.tagId == label.tagId
            if (selected == item.isSelected) {
                data.add(item)
            } else {
                data.add(item.copy(isSelected = selected))
            }
        }
        owner.labelTabAdapter.submitWithLifecycle(owner.viewLifecycleOwner.lifecycle, data)
        SubscribeTracker.trackLabelClick(
            8114,
            owner.tabInfo,
            label
        )
        owner.binding.swipeRefreshLayout.autoRefreshAnimationOnly()
        val viewModel = owner.viewModel
        // The label must be set before the request, because requestOnlineData reads selectedLabel
        // for the tag id.
        viewModel.selectedLabel = label
        viewModel.requestOnlineData(true)
    }
}
