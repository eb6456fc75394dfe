/*
 * Tag data reached through OperationInfo.opTag: id, text, background colour string and biz value.
 */
package com.meta.box.data.model.community

data class OperationTag(
    val biz: String?,
    val tag: String?,
    val tagBgColor: String?,
    val tagId: Int
)
