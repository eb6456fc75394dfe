/*
 * Result record whose fields are all nullable except autoFriend, which is typed Any and may hold
 * any value.
 */
package com.meta.biz.mgs.data.model

data class MgsSybeNoResult(
    val appName: String?,
    val autoFriend: Any,
    val content: MgsSybeNoInfo?,
    val icon: String?,
    val jumpUrl: String?,
    val shareId: String?,
    val subtitle: String?,
    val title: String?
)
