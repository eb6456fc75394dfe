/*
 * Builds a state reducer that sets the selectable list and the selected tags together in one copy.
 * Every other field of the old state is kept.
 */
package app.recommend.tag

import com.meta.box.data.model.Selectable
import com.meta.box.data.model.recommend.tag.RecommendTagInfo
import com.meta.box.ui.tag.TagListUIState

class TagSelectionStateUpdater(
    private val selectables: List<Selectable<RecommendTagInfo>>,
    private val tags: List<RecommendTagInfo>,
) : (TagListUIState) -> TagListUIState {
    override fun invoke(oldState: TagListUIState): TagListUIState = oldState.copy(
        tagList = selectables,
        selectedItems = tags,
    )
}
