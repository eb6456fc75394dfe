package com.meta.box.data.model.realname

/**
 * @param imgUrl 图片地址
 * @param id 皮肤id
 * @param gameId 游戏id
 */
data class RealNameSkinVip(
    val title: String = "",
    val imgUrl: String = "",
    val id: String = "",
    var gameId: String = "",
    val source: String? = null
)
