/*
 * Holds a game id paired with a new CDN URL string.
 */
package com.meta.box.data.model

data class UpdateMyGameInfoCdnUrl(
    val gameId: Long,
    val cdnUrl: String
)
