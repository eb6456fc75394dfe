/*
 * A tag on a friend entry; the companion spots the official tag.
 */
package com.meta.box.biz.friend.model

data class FriendTagInfo(
    val id: Int,
    val name: String?,
) {

    companion object {

        const val TAG_OFFICIAL: Int = 9877

        /**
         * True when any tag id equals TAG_OFFICIAL; null gives false.
         */
        fun isOfficial(list: List<FriendTagInfo>?): Boolean {
            return list?.any { it.id == TAG_OFFICIAL } ?: false
        }
    }
}
