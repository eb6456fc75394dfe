/*
 * Bundles package name, game ID and API key, all required non-null.
 */
package com.meta.biz.mgs.data.model

data class MgsGameInitConfigEvent(
    val packageName: String,
    val gameId: String,
    val apiKey: String
)
