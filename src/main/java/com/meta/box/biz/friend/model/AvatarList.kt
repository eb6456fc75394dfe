/*
 * Splits avatar entries into online and offline lists, with checks for emptiness and for a size
 * cap.
 */
package com.meta.box.biz.friend.model

data class AvatarList(
    val onLineList: List<AvatarInfo>?,
    val offLineList: List<AvatarInfo>?
) {

    fun hasFriend(): Boolean = !(onLineList.isNullOrEmpty() && offLineList.isNullOrEmpty())

    /**
     * True only when both lists hold five or more entries; a null list counts as zero.
     */
    fun reachLimit(): Boolean = ((onLineList?.size ?: 0) >= FRIEND_LIMIT)
            && ((offLineList?.size ?: 0) >= FRIEND_LIMIT)

    companion object {
        const val FRIEND_LIMIT = 5
    }
}
