/*
 * Holds the tag list, each tag wrapped in Selectable, and the currently selected tags; both start
 * empty.
 */
package com.meta.box.ui.tag

import com.airbnb.mvrx.MavericksState
import com.meta.box.data.model.Selectable
import com.meta.box.data.model.recommend.tag.RecommendTagInfo

data class TagListUIState(
    val tagList: List<Selectable<RecommendTagInfo>> = emptyList(),
    val selectedItems: List<RecommendTagInfo> = emptyList()
): MavericksState
