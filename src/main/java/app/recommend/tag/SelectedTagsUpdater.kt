/*
 * Takes the selected tags from a tag-list UI state, stores them through the view model's
 * interactor, then emits them on the close flow.
 */
package app.recommend.tag

import com.meta.box.ui.tag.RecommendTagListViewModel
import com.meta.box.ui.tag.TagListUIState
import kotlinx.coroutines.launch

class SelectedTagsUpdater(
    val viewModel: RecommendTagListViewModel,
) : Function1<TagListUIState, Unit> {
    override fun invoke(uiState: TagListUIState) {
        val selectedTags = uiState.selectedItems
        viewModel.recommendTagListInteractor.setSelectedTagList(
            selectedTags
        )
        // Emission runs in a coroutine because emit suspends; the interactor update above is
        // synchronous.
        viewModel.viewModelScope.launch {
            viewModel.mutableCloseFlow.emit(selectedTags)
        }
    }
}
