/*
 * Builds a state reducer that replaces the tag list with the fetched result's tags, each wrapped
 * as unselected. A null list becomes an empty one.
 */
package app.recommend.tag

import com.meta.box.data.model.Selectable
import com.meta.box.data.model.recommend.tag.RecommendTagListApiResult
import com.meta.box.ui.tag.TagListUIState

class TagListStateUpdater(
    private val result: RecommendTagListApiResult
) : (TagListUIState) -> TagListUIState {

    override fun invoke(oldState: TagListUIState): TagListUIState = oldState.copy(
        tagList = result.tagList?.map { Selectable(it, false) }.orEmpty()
    )
}
