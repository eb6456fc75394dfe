/*
 * Collects the block list for a tab and appends each block not seen before as a tab. The new tabs
 * go after the existing ones, or after NEWEST when there are none. It then stamps the game ID on
 * every tab and picks a selected tab once per view model. De-duplication uses the view model's
 * seenBlockIds, and the one-time selection uses its shared tab-selected flag.
 */
package app.prirenix.main

import com.meta.box.data.model.CircleBlockTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 拉取 Block 列表，去重后追加为 Tab，并统一设置 gameId 和选中状态
 */
class FetchBlockTabListCoroutine(
    private val viewModel: PrireNixMainViewModel,
    private val gameId: Long?,
    private val blockTabId: String?,
    private val blockId: String?,
    private val isRefresh: Boolean
) {
    suspend operator fun invoke() {
        viewModel.communityRepository.getBlockList(blockTabId, false).collect { result ->
            withContext(Dispatchers.Main) {
                val list = result.data
                // Reuses and changes the list already held in the LiveData, so tabs build up
                // across calls; only when none is held does it start from NEWEST alone.
                val blockList = viewModel._blockTabs.value ?: arrayListOf(
                    CircleBlockTab.NEWEST
                )
                if (list != null) {
                    val filteredList = list.filter { block ->
                        val id = block.blockId
                        // A block needs a non-empty ID and name. Its ID is recorded as seen inside
                        // the filter, so a repeat later in the same response is dropped too.
                        val isNew = !id.isNullOrEmpty() && !block.blockName.isNullOrEmpty() &&
                            !viewModel.seenBlockIds.contains(id)
                        if (isNew) {
                            viewModel.seenBlockIds.add(block.blockId!!)
                        }
                        isNew
                    }
                    blockList.addAll(filteredList.map { CircleBlockTab(3, it.blockId!!, it.blockName) })
                }
                // A null game ID is stored as 0 on every tab, including tabs added by earlier
                // calls.
                blockList.forEach { it.gameId = gameId ?: 0L }
                if (!viewModel.getTabSelectedFlag().get()) {
                    blockList.forEach { tab ->
                        tab.selected = !blockId.isNullOrEmpty() && tab.blockId == blockId
                        if (tab.selected && !viewModel.getTabSelectedFlag().get()) {
                            viewModel.getTabSelectedFlag().set(true)
                        }
                    }
                    // When blockId is null, empty or matches no tab, NEWEST is selected instead.
                    // The flag is set even if NEWEST is missing, so later calls skip selection.
                    if (!viewModel.getTabSelectedFlag().get()) {
                        blockList.firstOrNull { it == CircleBlockTab.NEWEST }?.selected = true
                        viewModel.getTabSelectedFlag().set(true)
                    }
                }
                // Posts the same list instance back; observers see it on a later main-thread
                // dispatch.
                viewModel._blockTabs.postValue(blockList)
            }
        }
    }
}
