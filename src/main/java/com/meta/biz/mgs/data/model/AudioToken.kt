/*
 * Holds an app id, channel token and channel type, all nullable.
 */
package com.meta.biz.mgs.data.model

data class AudioToken(
    val appId: String?,
    val channelToken: String?,
    val channelType: String?,
)
