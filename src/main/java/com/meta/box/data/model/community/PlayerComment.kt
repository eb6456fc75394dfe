package com.meta.box.data.model.community

//玩家评论层级楼
data class PlayerComment(
    var avatar: String?,//用户头像
    val commentId: String,//发布id
    val commentTime: Long,
    val content: String,//评论内容
    var floor: String?,//楼层
    val official: Boolean,
    var reply: ArrayList<Reply>?,//评论回复
    var replyCount: Long,//回复数
    val top: Int,//是否为置顶
    var ups: Long,//点赞数
    var userInfo: CommunityUserInfo?,//用户信息
    val username: String,//用户昵称
    val uuid: String,//发布者唯一标识
    val labelInfo: LabelInfo?,
    var prevLastReplyId: String? = null,
    var curLastReplyId: String? = null,
    var isFold: Boolean = false,
)
