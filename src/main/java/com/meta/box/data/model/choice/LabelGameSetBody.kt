/*
 * Request for a tag's game set; sinceId and the file size bounds are optional.
 */
package com.meta.box.data.model.choice

data class LabelGameSetBody(
    val tagId: String,
    val orderType: Int,
    val sinceId: Long? = null,
    val minFileSize: Int?=null,
    val maxFileSize: Int?=null,
)
