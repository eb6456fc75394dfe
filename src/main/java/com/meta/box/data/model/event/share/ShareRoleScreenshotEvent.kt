/*
 * Bundles a game id, a list of screenshot strings, an optional role id and a flag for showing the
 * uuid.
 */
package com.meta.box.data.model.event.share

data class ShareRoleScreenshotEvent(
    val gameId: String,
    val screenshots: List<String>,
    val roleId: String?,
    val isShowUuid: Boolean
)
