package com.meta.box.data.model.editor.family

import java.io.Serializable

/**
 * 团体照片
 */
data class GroupPhoto(
    val createTime: Long, //照片创建时间
    val imageUrl: String, //照片地址
    var isLike: Boolean, //是否喜欢
    var likeCount: Int,  //点赞数量
    val memberList: List<Member>?,
    val name: String, //团体或家族名称
    val photoId: String,
    val type: String?
) : Serializable
