/*
 * Holds one community feed post as read by Gson, with its counters, like state and follow state in
 * mutable fields. getOppositeEvaluate turns a requested like state into a toggle against
 * evalutestatus. evaluateCopy returns a new instance carrying the target state and an adjusted
 * likeCount, and leaves this instance's own likeCount and evalutestatus unchanged.
 */
package com.meta.box.data.model.community

import com.google.gson.annotations.SerializedName

data class CircleArticleFeedInfo(
    val resId: String?,
    val uid: String?,
    val uname: String?,
    val uportrait: String?,
    val description: String?,
    var likeCount: Long,
    var commentCount: Long,
    @field:SerializedName("isLike") var evalutestatus: Int,
    var isFollow: Int,
    val replyTime: Long,
    val createTime: Long,
    val prireNixName: String?,
    val prireNixId: String?,
    val title: String?,
    val content: String?,
    var hateCount: Long,
    var dizzyCount: Long,
    var clickCount: Long,
    val isOfficial: Boolean,
    val topCommentList: List<TopComment>?,
    var userInfo: CommunityUserInfo?,
    val labelInfo: LabelInfo?,
    val essence: Boolean,
    var articleList: List<ArticleContentInfo>?,
    var postShowingContent: String?,
    var showingVideoBean: ArticleContentInfo.VideoBean?
) {
    /**
     * These are the values of evalutestatus. evaluateCopy treats any non-zero targetStatus as
     * liking, but adds a like only for 1.
     */
    companion object {
        const val STATUS_LIKE = 1
        const val STATUS_NONE = 0
    }

    /**
     * 点赞/取消点赞：目标状态与当前状态相同时返回 STATUS_NONE，否则返回目标状态
     *
     * @param targetStatus 目标点赞状态
     */
    fun getOppositeEvaluate(targetStatus: Int): Int {
        // For example, evalutestatus 1 with targetStatus 1 gives 0, while evalutestatus 0 with
        // targetStatus 1 gives 1.
        return if (evalutestatus == targetStatus) {
            STATUS_NONE
        } else {
            targetStatus
        }
    }

    /**
     * 点赞操作，返回更新点赞状态和点赞数后的副本
     * @param type 当前点赞状态
     * @param targetStatus 目标点赞状态，1 (STATUS_LIKE) 为点赞
     */
    fun evaluateCopy(type: Int, targetStatus: Int): CircleArticleFeedInfo {
        // copy() is shallow, so lists and nested objects stay shared with this instance, but
        // likeCount changes only on the new object.
        val copy = this.copy(evalutestatus = targetStatus)

        val isLiking = targetStatus != STATUS_NONE

        // When both states are non-zero, type 1 subtracts one and targetStatus 1 adds one. So 1 to
        // 1 nets 0, 1 to 2 gives -1, and 2 to 1 gives +1.
        if (isLiking && type != 0) {
            if (type == 1) {
                copy.likeCount = if (isLiking) copy.likeCount - 1 else copy.likeCount + 1
            }
            if (targetStatus == 1) {
                copy.likeCount = if (!isLiking) copy.likeCount - 1 else copy.likeCount + 1
            }
        } else if (isLiking) {
            // From state 0, only targetStatus 1 adds a like, so likeCount 10 becomes 11.
            if (targetStatus == 1) copy.likeCount += 1
        } else if (type == 1) {
            // Unliking to state 0 removes a like only when type is 1, so 10 becomes 9.
            copy.likeCount -= 1
        }
        return copy
    }

    /**
     * One comment previewed in a post's topCommentList.
     */
    data class TopComment(
        /**
         * 头像
         */
        val avatar: String?,
        /**
         * 评论时间
         */
        val comment_time: String?,

        val complaint_count: Int,
        /**
         * 评论内容
         */
        val content: String?,
        /**
         * 楼层数
         */
        val floor: Int,
        /**
         * 性别
         */
        val gender: Int,
        /**
         * 是否官方评论
         */
        val isOfficial: Boolean,
        /**
         * 是否人工审核
         */
        val man_check: Boolean,

        val module_type: String?,

        val operation_score: Int,
        /**
         * 评论热度分
         */
        val recommend_score: Int,
        /**
         * 回复数
         */
        val reply_count: Int,
        /**
         * 评论数据ID
         */
        val resource_id: String?,

        val score: Int,
        /**
         * 来源
         */
        val source: String?,

        val status: Int,

        val task_id: String?,
        /**
         * 是否置顶评论
         */
        val top: Int,
        /**
         * 点赞数
         */
        val ups: Int,
        /**
         * 用户名称
         */
        val username: String?,
        /**
         * 用户ID
         */
        val uuid: String?
    )
}
