/*
 * Reads the tag list out of a tag list UI state.
 */
package app.recommend.tag

import com.meta.box.ui.tag.TagListUIState

object TagListProperty {
    fun get(state: TagListUIState) = state.tagList
}
