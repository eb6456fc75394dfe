/*
 * Holds audit status entries for local drafts, each keyed by bizId.
 */
package com.meta.box.data.model.editor

data class EditorLocalStatusInfo(val list: ArrayList<Item>) {
    data class Item(
        val bizId: String, val auditStatusDesc: String,
        val auditStatus: Int = 1, val ugid: String?
    )
}
