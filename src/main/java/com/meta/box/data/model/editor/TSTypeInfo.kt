/*
 * Describes a game's type and tags; getters classify it as UGC by type code and MGS by tag.
 */
package com.meta.box.data.model.editor

data class TSTypeInfo(
    val code: String,
    val packageName: String?,
    val tags: ArrayList<Int>?,
    val type: Int,// 区分 ugc 还是 pgc 游戏
    val displayName: String?,
) {
    companion object {
        private const val MGS_TAG = 1
        private const val UGC_TYPE = 2
        private const val PGC_TYPE = 1
    }

    val isUgcGame: Boolean
        get() = type == UGC_TYPE

    /**
     * A null tag list yields false rather than an error.
     */
    val isMgsGame: Boolean
        get() = tags?.contains(MGS_TAG) == true
}
