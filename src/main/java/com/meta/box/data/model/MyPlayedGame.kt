package com.meta.box.data.model

/**
 * Every property has a default, so a no-argument constructor exists. The mutable fields still take
 * part in equals and hashCode.
 */
data class MyPlayedGame(
    val gameId: Long = 0,
    var name: String? = null,
    var iconUrl: String? = null,
    var packageName: String? = null,
    var cdnUrl: String? = "",
    val reqId: String = "",
    val hasRec: Int = 0,
    val isRecommend: Boolean = false,
    var loadPercent: Float = 0f,
    var duration: Long = 0,
    var isHighLight: Boolean = false,
    var canUpdate: Boolean = false,
    val appVersionCode: Long = 0,
    val installEnvStatus: String? = null,
    val regenerationMode: String? = null,
    var needUpdate: Boolean = false,
    var isSubscribedGame: Boolean = false,
    var isSubscribedHint : Boolean = false,
    var hasWelfare : Boolean = false,
)
