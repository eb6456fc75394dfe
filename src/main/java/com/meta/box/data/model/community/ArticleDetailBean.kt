/*
 * Holds one community article's detail; counters, like and follow flags and request fields are var
 * so they can change on the same instance.
 */
package com.meta.box.data.model.community

data class ArticleDetailBean(
    val blockIds: String,
    val blockList: List<Block>?,
    val clickCount: Long,
    var commentCount: Long,
    val content: String,
    val createTime: Long,
    val description: String,
    var dizzyCount: Long,
    val prireNixId: String,
    val prireNixName: String,
    val prireNixIcon: String?,
    var hateCount: Long,
    var isFollow: Int,
    var isLike: Int,
    val isOfficial: Boolean,
    var likeCount: Long,
    val replyTime: Long,
    val resId: String,
    val title: String?,
    val uid: String,
    val uname: String,
    val uportrait: String,
    val userInfo: CommunityUserInfo?,
    val labelInfo: LabelInfo?,
    val essence: Boolean,
    var gameId: Long?,
    var reqId: String?,
    var categoryId2: String?
) {
    /**
     * Kept out of the constructor, so equals, hashCode, toString and copy ignore it; a copy starts
     * false.
     */
    var isUgcEvent: Boolean = false
}
