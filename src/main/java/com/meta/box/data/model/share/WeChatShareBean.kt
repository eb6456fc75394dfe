/*
 * Holds one WeChat share request: the receiving scene, the content kind, and optional text, image,
 * link and game fields.
 */
package com.meta.box.data.model.share

data class WeChatShareBean(
    var scene: WechatScene,
    var type: WechatShareType,
    var desc: String? = "",
    val title: String? = "",
    val imageUrl: String? = "",
    val targetUrl: String? = "",
    val gamePackage: String? = ""
) {
    enum class WechatScene {
        FRIEND,//会话
        MOMENTS,//朋友圈
        FAVORITE//收藏
    }

    /**
     * value holds the string form of each kind.
     */
    enum class WechatShareType(var value: String) {
        TEXT("text"),
        IMAGE("img"),
        MUSIC("music"),
        VIDEO("video"),
        WEB("webpage"),
        PROGRAM("miniProgram");
    }
}
