/*
 * Game summary whose fields all default to zero or empty strings.
 */
package com.meta.box.data.model.home

data class TsGameInfo(
    val gameId: Long = 0,
    val displayName: String  = "",
    val packageName: String= "",
    val imageUrl: String = "",
)
