/*
 * Request for one page of related UGC games whose name matches gameName.
 */
package com.meta.box.data.model.game.ugc

data class SearchRelativeUgcGameRequest(
    val pageSize: Int,
    val pageNum: Int,
    val gameName: String,
)
