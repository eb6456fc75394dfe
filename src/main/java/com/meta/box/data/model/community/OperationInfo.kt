/*
 * Describes one operation entry with its times, status, position and optional OperationTag, and
 * tells its content kind from contentType.
 */
package com.meta.box.data.model.community

data class OperationInfo(
    val biz: String?,
    val bizId: String?,
    val content: String?,
    val contentType: String?,
    val createTime: Long,
    val endTime: Long,
    val opTag: OperationTag?,
    val positionId: String?,
    val startTime: Long,
    val status: Int,
    val title: String?,
    val updateTime: Long
) {
    companion object {
        private const val TYPE_ARTICLE = "post"
        private const val TYPE_URL = "url"
    }
    /**
     * Exact, case-sensitive comparison, so a null or unknown contentType makes both checks false.
     */
    fun isArticleType() = contentType == TYPE_ARTICLE
    fun isWebType() = contentType == TYPE_URL
}
