/*
 * Groups access credentials with the bucket, object key, endpoint domain, protocol and URL, all
 * non-null strings.
 */
package com.meta.box.data.model

data class OssToken(
    val securityToken: String,
    val accessKeySecret: String,
    val accessKeyId: String,
    val bucket: String,
    val key: String,
    val endPointDomain: String,
    val protocol: String,
    val url: String
)
