/*
 * Game display data, all nullable; tags default to null when omitted.
 */
package com.meta.biz.mgs.data.model

data class MgsGameInfoBean(
    val gameIcon: String?,
    val gameName: String?,
    val gameId: String?,
    val packageName: String?,
    val tags: List<String>? = null
)
