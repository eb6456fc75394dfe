/*
 * Serializable record of four required strings (content, h5Url, iconUrl, title), with companion
 * string constants for a tag, type values and share settings.
 */
package com.meta.box.data.model.realname

import java.io.Serializable

data class IdentifyParentHelp(
    val content: String,
    val h5Url: String,
    val iconUrl: String,
    val title: String,
) : Serializable {
    companion object {
        const val TAG = "parent-help"

        const val TYPE_EDIT = "edit"
        const val TYPE_NORMAL = "normal"

        const val TYPE_AD = "ad"

        const val TYPE_GAME = "game"

        const val TYPE_SAKURA_SKIN = "sakura_skin"

        /**
         * Share channels are uppercase codes, while the share kinds below are lowercase values.
         */
        const val SHARE_CHANNEL_WX = "WX"
        const val SHARE_CHANNEL_QQ = "QQ"

        const val SHARE_KIND_WX = "wechat"
        const val SHARE_KIND_QQ = "qq"
    }
}
