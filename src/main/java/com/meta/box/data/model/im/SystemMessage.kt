/*
 * Holds one message record with its content, sender, link and optional subgroup. The two checks
 * test whether its content type and link type match the codes in the companion object.
 */
package com.meta.box.data.model.im

data class SystemMessage(
    val additionalType: String?,
    val additionalValue: String?,
    val content: SystemMessageContent,
    val contentType: String,
    val fromIcon: String,
    val fromName: String,
    val linkType: String?,
    val linkValue: String?,
    val msgId: String,
    val readFlag: Boolean,
    val sendTime: Long,
    val subGroup: SystemMessageSubGroup?,
    val source: String,
    val tempId: Long,
    val fromUuid: String?,
    val sourceTaskId: String,
) {
    /**
     * True only for content type "1", "2" or "3"; any other value counts as unsupported.
     */
    fun isSupportContent(): Boolean = contentType == CONTENT_TYPE_INTERACTION
            || contentType == CONTENT_TYPE_SYSTEM
            || contentType == CONTENT_TYPE_SYSTEM_HTML

    /**
     * A null linkType matches none of the three codes, so this returns false.
     */
    fun isSupportLinkType(): Boolean = linkType == LINK_TYPE_NATIVE
            || linkType == LINK_TYPE_WEB_INNER
            || linkType == LINK_TYPE_WEB_OUTER

    /**
     * The ADD_TYPE codes are not read by either check in this class.
     */
    companion object {
        //附加内容类型
        const val ADD_TYPE_IMAGE = "image"
        const val ADD_TYPE_MEDIA = "media"
        const val ADD_TYPE_TEXT = "text"

        //交互消息
        const val CONTENT_TYPE_INTERACTION = "1"

        //系统消息
        const val CONTENT_TYPE_SYSTEM = "2"

        //系统消息-[HTML样式]
        const val CONTENT_TYPE_SYSTEM_HTML = "3"

        //端内跳转
        const val LINK_TYPE_NATIVE = "native"

        //webview内嵌
        const val LINK_TYPE_WEB_INNER = "webview_inner"

        //webview外链
        const val LINK_TYPE_WEB_OUTER = "webview_out"

    }
}
