/*
 * Optional relay identifiers; every field is nullable and defaults to null.
 */
package com.meta.box.data.model.game.share

data class RelayData(
    val gameId: Long? = null,
    val pkgName: String? = null,
    val shareId: String? = null,
    val uniqId: String? = null,
    val parentId: String? = null,
)
