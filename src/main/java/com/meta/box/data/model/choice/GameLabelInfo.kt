/*
 * Entry for a label list where type separates title rows (TYPE_TITLE) from labels; firstLetter
 * stays mutable.
 */
package com.meta.box.data.model.choice

data class GameLabelInfo(
    val tagId: String = "",
    val tagName: String = "",
    var firstLetter: String = "",
    val type: Int = TYPE_LABEL
) {
    companion object {
        const val TYPE_LABEL = 0
        const val TYPE_TITLE = 1
    }

    val isTitle: Boolean
        get() = type == TYPE_TITLE
}
