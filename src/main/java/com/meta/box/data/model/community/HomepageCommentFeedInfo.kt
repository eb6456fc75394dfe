/*
 * Holds one comment a user posted, as returned by the personal homepage endpoint, together with
 * the commented article, the author and a label.
 */
package com.meta.box.data.model.community

// 个人接口 返回对象
data class HomepageCommentFeedInfo(
    val avatar: String?,
    val commentedId: String?,  // 被评论的文章id
    val content: String?,     // 发布的评论内容
    var feedDetail: CircleArticleFeedInfo?, // 文章
    val moduleType: String?,  // 模块类型
    val commentTime: Long,    // 评论时间
    val userName: String?,
    var userInfo: CommonUserInfo?,
    val labelInfo: LabelInfo?,
) {
    fun isArticle(): Boolean {
        // True only for the exact value "BBS"; a null or any other moduleType gives false.
        return moduleType == COMMENT_TYPE_POST
    }

    companion object {
        const val COMMENT_TYPE_POST = "BBS" // 评论的帖子
    }

}
