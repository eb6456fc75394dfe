/*
 * Plain, non-data class: instances compare by identity and have no copy().
 */
package com.meta.box.data.model

class OssTokenReq(
    val bizCode: String,
    val path: String,
    val requests: List<String>
)
