/*
 * Groups a developer's uuid, name and avatar, where each may be null.
 */
package com.meta.box.data.model.recommend

data class DeveloperDetails(
    val developerUuid: String?,
    val developerName: String?,
    val developerAvatar: String?
)
