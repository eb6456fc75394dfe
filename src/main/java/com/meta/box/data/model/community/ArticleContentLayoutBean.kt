/*
 * Wraps an ArticleContentBean with an itemType so a multi-type list adapter can choose a layout
 * for each row, using the type codes in the companion object. Two helpers find comment and reply
 * rows by id.
 */
package com.meta.box.data.model.community

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * itemType is mutable and defaults to TYPE_NORMAL.
 */
open class ArticleContentLayoutBean(
    override var itemType: Int = TYPE_NORMAL,
    var articleContentBean: ArticleContentBean
) : MultiItemEntity {
    companion object {
        const val TYPE_TEXT: Int = 0
        const val TYPE_GAME: Int = 1
        const val TYPE_LINK: Int = 2
        const val TYPE_IMG: Int = 3
        const val TYPE_VIDEO: Int = 4
        const val TYPE_NORMAL: Int = 5
        const val TYPE_IMG_SEGMENT = 6
        const val TYPE_AUTHOR_INFO: Int = 7 //用户信息
        const val TYPE_ARTICLE_LABEL: Int = 8 //帖子标签
        const val TYPE_COMMENT_INFO = 10
        const val TYPE_COMMENT = 11 //回复
        const val TYPE_REPLY = 12 //评论里的回复
        const val TYPE_UGC_GAME = 13
        const val TYPE_FIXED_GAME = 14
        const val TYPE_UGC_EVENT = 15 // 关联活动
    }

    /**
     * Needs both the comment type and an equal id. A null commentId also matches a comment row
     * whose comment or id is null.
     */
    fun isSameComment(commentId: String?): Boolean {
        return itemType == TYPE_COMMENT && articleContentBean.comment?.commentId == commentId
    }

    /**
     * Mirrors isSameComment for reply rows, with the same behaviour on a null id.
     */
    fun isSameReply(replyId: String?): Boolean {
        return itemType == TYPE_REPLY && articleContentBean.reply?.replyId == replyId
    }
}
