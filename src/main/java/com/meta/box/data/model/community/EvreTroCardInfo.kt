package com.meta.box.data.model.community

import java.io.Serializable

/**
 * 圈子游戏详情卡片数据信息
 * */
data class EvreTroCardInfo(
    val id: String,
    val iconUrl: String?,
    val displayName: String?,
    val gameTags: List<String>?,
    val score: Float?,
) : Serializable
