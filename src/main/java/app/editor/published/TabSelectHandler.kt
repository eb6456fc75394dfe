/*
 * Handles a tab click by storing the new tab and its game type, refreshing the fragment and
 * redrawing every tab; clicks are ignored on the current tab or while loading.
 */
package app.editor.published

import android.view.View
import com.meta.box.data.model.editor.EditorPublishTab
import com.chad.library.adapter.base.BaseQuickAdapter

class TabSelectHandler(
    private val fragment: LocalEditorFragment
) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {

    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (fragment.viewModel.selectedTab == position || fragment.viewModel.isLoading) {
            return
        }

        fragment.viewModel.selectedTab = position
        fragment.viewModel.selectedGameType = (fragment.tabAdapter.getItem(position) as EditorPublishTab).gameType

        fragment.onRefresh()

        val tabAdapter = fragment.tabAdapter
        // Passing selectionPayload to every item lets each tab update its selected state in place.
        tabAdapter.notifyItemRangeChanged(0, tabAdapter.itemCount, tabAdapter.selectionPayload)
    }
}
