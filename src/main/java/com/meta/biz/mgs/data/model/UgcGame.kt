/*
 * Immutable record of one game entry; only pvTagIconUrl may be null.
 */
package com.meta.biz.mgs.data.model

data class UgcGame(
    val banner: String,
    val id: String,
    val resType: Int,
    val ugcGameName: String,
    val pvTagIconUrl: String?
)
