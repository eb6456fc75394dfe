/*
 * Groups the channel type, the nullable IM key and token, the package name and the uuid.
 */
package com.meta.box.data.model.im

data class ImInfo(
    val channelType: String,
    val imAppKey: String?,
    val imToken: String?,
    val selfPackageName: String,
    val uuid: String,
)
