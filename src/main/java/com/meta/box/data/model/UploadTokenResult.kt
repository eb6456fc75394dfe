package com.meta.box.data.model

/**
 * The signed upload token: the OSS request's Date header and the Authorization signature made for
 * it.
 */
data class UploadTokenResult(
    val date: String?,
    val authorization: String?,
)
