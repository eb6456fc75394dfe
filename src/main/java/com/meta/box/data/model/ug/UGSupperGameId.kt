/*
 * Nullable advertiser, game and plan ids, each defaulting to empty or zero.
 */
package com.meta.box.data.model.ug

data class UGSupperGameId(
    val advertiserId: String? = "",
    val gameId: Long? = 0,
    val planId: String? = ""
)
