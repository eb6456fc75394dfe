/*
 * Applies a selection change for one tag to a tag-list UI state. It rejects the change if more
 * than five tags would then be selected.
 */
package app.recommend.tag

import com.meta.box.data.model.recommend.tag.RecommendTagInfo
import com.meta.box.ui.tag.RecommendTagListViewModel
import com.meta.box.ui.tag.TagListUIState
import kotlinx.coroutines.launch

/**
 * 标签选择回调
 */
class TagSelectionLambda(
    val viewModel: RecommendTagListViewModel,
    val tagInfo: RecommendTagInfo,
    val selected: Boolean,
) : Function1<TagListUIState, Unit> {
    override fun invoke(uiState: TagListUIState) {
        val newList = uiState.tagList.map {
            // Matching uses equality of the tag data, so every entry equal to tagInfo gets the new
            // flag.
            if (it.data == tagInfo) {
                it.copy(isSelected = selected)
            } else it
        }
        val currentSelectedItems = newList.filter { it.isSelected }.map { it.data }.toList()
        // 最多选择 5 个标签
        if (currentSelectedItems.size > 5) {
            // Over the cap, the state is left unchanged and a limit toast job runs instead; for
            // example, selecting a sixth tag gives six selected items and is refused.
            viewModel.viewModelScope.launch {
                SelectLimitToastJob(viewModel).execute()
            }
        } else {
            // Both the updated list and its selected data go into a single state update, so they
            // stay consistent.
            viewModel.updateState(
                TagSelectionStateUpdater(
                    selectables = newList,
                    tags = currentSelectedItems
                )
            )
        }
    }
}
