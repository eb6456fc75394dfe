/*
 * Stats and metadata for one creator work; every field has a default, so an absent value becomes
 * zero, false or null.
 */
package com.meta.box.data.model.editor

data class UgcCreatorWork(
    val pvCount: Long = 0L, //访问量
    val commentCount: Long = 0L, //评论量
    val shareCount: Long = 0L, //分享量
    val gameDuration: Long = 0L, //游玩时长
    val id: Long = 0L,
    val packageName: String? = null,
    val ugcGameName: String? = null,
    val banner: String? = null,
    val loveQuantity: Long = 0L, //点赞数
    val likeIt: Boolean = false, //是否点赞
    val gameCode: String? = null,
    val gameSpTags: List<Int>? = null, // ugc管理系统的标签。4为官方活动
    val orderId: String? = null,
    val gameIcon: String? = null,
    val releaseTime: Long = 0L,
) {
    /**
     * True only when gameSpTags contains tag 4; a null or empty list gives false, so [1, 4] gives
     * true and [1, 2] gives false.
     */
    fun isCreatorEventWork(): Boolean {
        return gameSpTags != null && gameSpTags.isNotEmpty() && gameSpTags.contains(4)
    }
}
