/*
 * Bundles user display data and switches; only liked is a var, so it can change after creation.
 */
package com.meta.box.data.model.mgs

data class MgsSceneConfig(
    val avatar: String?,
    val nickname: String?,
    val likeShowSwitch: Boolean,
    var liked: Boolean?,
    val openId: String?,
    val userShowSwitch: Boolean,
    val boxChatSwitch: Boolean?,
    val isUGCGameType: Boolean
)
