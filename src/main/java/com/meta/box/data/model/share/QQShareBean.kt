package com.meta.box.data.model.share

/**
 * Only scene is required; other text fields default to empty strings, gamePackage to null.
 */
data class QQShareBean(
    // 传递分享场景，好友、空间等
    var scene: QQScene,
    // 标题
    var title: String = "",
    // 内容
    var desc: String? = "",
    // 跳转链接
    var url: String = "",
    // 图片链接
    var imgUrl: String = "",
    // 游戏包名
    var gamePackage: String? = null,
) {
    enum class QQScene {
        FRIEND, // 好友
        ZONE // 空间
    }
}
