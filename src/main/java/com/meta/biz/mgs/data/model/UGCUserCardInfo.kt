package com.meta.biz.mgs.data.model

/**
 * isFollow is the only var, so follow state can be updated in place; userLabelVO is the only
 * nullable field.
 */
data class UGCUserCardInfo(
    // 头像
    val avatar: String,
    val birth: String,
    // 地域 - 市
    val city: String,
    // 好友关系
    val friendRelation: Int,
    // 游戏时长(游戏)
    val gameDuration: Long,
    // 点赞数(游戏)
    val gameLikeCnt: Long,
    // 游戏名字(游戏)
    val gameMapName: String,
    // 玩过次数(游戏)
    val gamePlayerCnt: Long,
    // 性别
    val gender: Int,
    // 是否关注
    var isFollow: Boolean,
    val mask:Boolean,
    // meta号
    val metaNumber: String,
    // 用户昵称
    val nickname:String,
    // 用户id
    val openId: String,
    // 地域 - 省
    val province: String,
    val roleEditingGameId: String,
    // 个性签名
    val signature: String,
    val ugcAuthorGameCnt: Long,
    val userLabelVO : UserLabelVO?,
    val uuid: String,
    val visitor: Boolean
)
