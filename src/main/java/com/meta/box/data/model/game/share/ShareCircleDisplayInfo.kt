/*
 * Pairs a shared circle with its display name; identity rests on circleId alone.
 */
package com.meta.box.data.model.game.share

/**
 * 圈子分享对应圈子信息
 */
data class ShareCircleDisplayInfo(
    val circleInfo: ShareCircleInfo,
    val displayName: CharSequence?,
) {
    /**
     * Entries with the same circleId are equal even when names or other circle fields differ; two
     * null circleIds also match.
     */
    override fun equals(other: Any?): Boolean {
        return other is ShareCircleDisplayInfo && circleInfo.circleId == other.circleInfo.circleId
    }

    override fun hashCode(): Int {
        return circleInfo.circleId.hashCode()
    }
}
