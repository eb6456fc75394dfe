/*
 * Holds one post's display data; every field is nullable and can be reassigned.
 */
package com.meta.box.data.model.recommend

data class PostInfo(
    var postId: String?,
    var gameName: String?,
    var title: String?,
    var iconUrl: String?,
    var likeCount: Long?,
    var picUrl: String?,
    var gifUrl: String?,
    var picHeight: Long?,
    var picWidth: Long?,
    var webUrl: String?
)
