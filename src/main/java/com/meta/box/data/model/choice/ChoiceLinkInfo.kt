/*
 * Holds one link entry, either a label (type 1) or a collection (type 2), with name, resource id,
 * icon and optional link.
 */
package com.meta.box.data.model.choice

data class ChoiceLinkInfo(
    var id: Long = 0L,
    var type: Int = TYPE_LABEL,
    val name: String = "",
    val resId: String = "",
    val iconUrl: String = "",
    val link: String? = null,
) {

    companion object {

        const val TYPE_LABEL = 1
        const val TYPE_COLLECTION = 2
    }

    fun isLabelType() = type == TYPE_LABEL
    /**
     * A resId of "-1" marks the all-category entry; this check ignores type.
     */
    fun isLabelAllCategory() = resId == "-1"
}
