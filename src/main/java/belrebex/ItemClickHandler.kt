/*
 * Dispatches child-view clicks on a game row. The apk and data areas each toggle one flag through
 * the view model. The system-cache checkbox instead rewrites the row directly in the game list and
 * recomputes the storage totals.
 */
package belrebex

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.SpaceGameInfo
import com.meta.box.ui.space.StorageSpaceClearFragment

class ItemClickHandler(private val fragment: StorageSpaceClearFragment) :
    Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {
    override fun invoke(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // Out-of-range positions are ignored, so getItem is never called with an invalid index.
        if (position < 0 || position >= fragment.adapter.data.size) {
            return
        }

        val info = fragment.adapter.getItem(position)

        when (view.id) {
            R.id.ll_parent_apk -> fragment.viewModel
                .updateGameInfo(info, SpaceGameInfo::toggleApkChecked)
            R.id.ll_parent_data -> fragment.viewModel
                .updateGameInfo(info, SpaceGameInfo::toggleDataChecked)
            R.id.iv_check_sys_cache -> {
                val viewModel = fragment.viewModel
                val gameListData =
                    viewModel.gameListLiveData
                // Works on a mutable copy of the current list. A null value yields an empty list,
                // so the id search fails and nothing is posted.
                gameListData.value?.second.orEmpty().toMutableList().run {
                    val idx = indexOfFirst { it.id == info.id }
                    if (idx >= 0) {
                        val item = get(idx)
                        // Selects the item when nothing is checked, otherwise clears both flags
                        val newItem = when {
                            item.isApkChecked || item.isDataChecked -> item.copy(isApkChecked = false, isDataChecked = false)
                            else -> item.copy(isApkChecked = true)
                        }
                        // Removing and re-adding at the same index keeps the row in its position.
                        removeAt(idx)
                        add(idx, newItem)
                        // Posting Update causes the observer to resubmit the list. The totals are
                        // recomputed from the same copy, so they reflect the new flags.
                        gameListData.value = Pair(LoadType.Update, this)
                        viewModel._storageStats.value =
                            viewModel.calculateStorageTotals(this)
                    } else {
                        return
                    }
                }
            }

        }
    }
}
