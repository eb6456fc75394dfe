/*
 * Pairs a numeric id with a CDN URL string as immutable values.
 */
package com.meta.box.data.model.game

data class UpdateMetaAppInfoCdnUrl(
    val id: Long,
    val cdnUrl: String
)
