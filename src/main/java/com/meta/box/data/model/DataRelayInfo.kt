/*
 * Holds relay context where every field is nullable and defaults to null, so callers can set any
 * subset by name. Only scheme is a var and can be changed after construction.
 */
package com.meta.box.data.model

data class DataRelayInfo(
    val locationId: Int? = null,
    val relationship: Int? = null,
    val relationshipParams: String? = null,
    val superRecommendId: Long? = null,
    val gameId: Long? = null,
    val pkgName: String? = null,
    val parentUUID: String? = null,
    var scheme: String? = null,
    val actionlocaltion: String? = null,
    val gamedata: String? = null,
    val location: String? = null,
    /**
     * 分享ID
     */
    val shareId: String? = null,
    val uniqueId: String? = null,
    val parentId: String? = null,
)
